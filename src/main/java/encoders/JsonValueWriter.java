/*
 * Lets a type's encoder emit one bare JSON string or boolean.
 */
package encoders;

import java.io.IOException;

/**
 * Writes one JSON value.
 */
public interface JsonValueWriter {
    void writeString(String value) throws IOException;

    void writeBoolean(boolean value) throws IOException;
}
