package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import encoders.EncoderContext;
import encoders.JsonValueWriter;
import encoders.TypedEncoder;
import encoders.ValueEncoder;

/**
 * Writes one value as JSON to a writer: null, the types with a value writer, numbers, arrays and
 * collections as arrays, maps as objects, and a type with a ValueEncoder, or else the fallback, as
 * an object whose fields the encoder adds.
 */
final class StreamEncoder implements EncoderContext, JsonValueWriter {
    private final JsonWriter json;
    private final Map<Class<?>, ValueEncoder<?>> encoders;
    private final Map<Class<?>, TypedEncoder<?>> valueWriters;
    private final ValueEncoder<Object> fallbackEncoder;
    private final boolean ignoreNulls;

    StreamEncoder(Writer writer, Map<Class<?>, ValueEncoder<?>> encoders,
                  Map<Class<?>, TypedEncoder<?>> valueWriters, ValueEncoder<Object> fallbackEncoder,
                  boolean ignoreNulls) {
        this.json = new JsonWriter(writer);
        // A bare string, number or boolean is a whole document too.
        this.json.setLenient(true);
        this.encoders = encoders;
        this.valueWriters = valueWriters;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * Writes the value. With inline set, an encoder's fields go into the object being written
     * instead of a new one.
     */
    @SuppressWarnings("unchecked")
    void encode(Object value, boolean inline) throws IOException {
        if (value == null) {
            json.nullValue();
            return;
        }
        TypedEncoder<Object> valueWriter = (TypedEncoder<Object>) valueWriters.get(value.getClass());
        ValueEncoder<Object> encoder = (ValueEncoder<Object>) encoders.get(value.getClass());
        if (valueWriter != null) {
            valueWriter.encode(value, this);
        } else if (encoder != null) {
            writeObject(encoder, value, inline);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value.getClass().isArray()) {
            json.beginArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                encode(Array.get(value, i), false);
            }
            json.endArray();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object item : (Collection<?>) value) {
                encode(item, false);
            }
            json.endArray();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            json.endObject();
        } else {
            writeObject(fallbackEncoder, value, inline);
        }
    }

    private void writeObject(ValueEncoder<Object> encoder, Object value, boolean inline) throws IOException {
        if (!inline) {
            json.beginObject();
        }
        encoder.encode(value, this);
        if (!inline) {
            json.endObject();
        }
    }

    /**
     * Flushes what was written to the writer.
     */
    void finish() throws IOException {
        json.flush();
    }

    @Override
    public EncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNulls) {
            return this;
        }
        json.name(name);
        encode(value, false);
        return this;
    }

    @Override
    public void writeString(String value) throws IOException {
        json.value(value);
    }

    @Override
    public void writeBoolean(boolean value) throws IOException {
        json.value(value);
    }
}
