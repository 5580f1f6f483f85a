package encoders;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes an object as JSON.
 */
public interface Serializer {
    void encode(Object o, Writer writer) throws IOException;
}
