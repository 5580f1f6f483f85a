package encoders;

import java.io.IOException;

/**
 * Writes a value of type T as a JSON object, one field at a time through the context.
 */
public interface ValueEncoder<T> {
    void encode(T value, EncoderContext context) throws IOException;
}
