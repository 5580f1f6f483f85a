package encoderconfig;

import encoders.ValueEncoder;

/**
 * Takes encoders for types.
 */
public interface Configurable<T extends Configurable<T>> {
    <U> T registerEncoder(Class<U> type, ValueEncoder<? super U> encoder);
}
