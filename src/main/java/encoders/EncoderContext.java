package encoders;

import java.io.IOException;

/**
 * What a ValueEncoder writes an object's fields through.
 */
public interface EncoderContext {
    /**
     * Adds a named field with its value, encoded as the serializer encodes any value.
     */
    EncoderContext add(String name, Object value) throws IOException;
}
