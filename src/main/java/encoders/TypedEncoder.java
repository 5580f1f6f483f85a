package encoders;

import java.io.IOException;

/**
 * Writes a value of type T as one JSON value.
 */
public interface TypedEncoder<T> {
    void encode(T value, JsonValueWriter writer) throws IOException;
}
