package encoding;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import encoderconfig.Configurable;
import encoderconfig.ConfigurationAction;
import encoders.EncoderContext;
import encoders.EncodingException;
import encoders.JsonValueWriter;
import encoders.Serializer;
import encoders.TypedEncoder;
import encoders.ValueEncoder;

/**
 * Builds a {@link Serializer}.
 */
public final class SerializerBuilder implements Configurable<SerializerBuilder> {
    /**
     * Reads value.getClass(), so it needs a non-null value; any type with neither an encoder nor a
     * value writer ends here.
     */
    private static final ValueEncoder<Object> FALLBACK_ENCODER =
            (value, context) -> failUnknownType(value, context);

    private static final TypedEncoder<String> STRING_WRITER = (s, writer) -> writeString(s, writer);

    private static final TypedEncoder<Boolean> BOOLEAN_WRITER =
            (b, writer) -> writeBoolean(b, writer);

    private static final Rfc3339DateWriter DATE_WRITER = new Rfc3339DateWriter();

    private static void failUnknownType(Object value, EncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    private static void writeString(String s, JsonValueWriter jsonValueWriter) throws IOException {
        jsonValueWriter.writeString(s);
    }

    private static void writeBoolean(Boolean b, JsonValueWriter jsonValueWriter) throws IOException {
        jsonValueWriter.writeBoolean(b);
    }

    private final Map<Class<?>, ValueEncoder<?>> encoders = new HashMap<>();

    private final Map<Class<?>, TypedEncoder<?>> valueWriters = new HashMap<>();

    private ValueEncoder<Object> fallbackEncoder = FALLBACK_ENCODER;

    private boolean ignoreNulls = false;

    /**
     * Built-in writers for String, Boolean and Date; registering the same type later replaces
     * them.
     */
    public SerializerBuilder() {
        registerValueWriter(String.class, STRING_WRITER);
        registerValueWriter(Boolean.class, BOOLEAN_WRITER);
        registerValueWriter(Date.class, DATE_WRITER);
    }

    /**
     * Creates a new serializer with the current configuration.
     * @return a new serializer.
     */
    public Serializer newSerializer() {
        // The anonymous serializer reads fallbackEncoder and ignoreNulls from this builder on
        // every call, so later builder changes also reach serializers created earlier.
        return new Serializer() {
            @Override
            public void encode(Object o, Writer stringWriter) throws IOException {
                StreamEncoder encoder = new StreamEncoder(
                        stringWriter,
                        encoders,
                        valueWriters,
                        fallbackEncoder,
                        ignoreNulls
                );
                // finish() must follow encode() for each call.
                encoder.encode(o, false);
                encoder.finish();
            }
        };
    }

    public SerializerBuilder configure(ConfigurationAction action) {
        action.configure(this);
        return this;
    }

    /**
     * Sets whether null values are ignored while encoding.
     * @param ignore the new flag value.
     * @return current builder
     */
    public SerializerBuilder setIgnoreNulls(boolean ignore) {
        ignoreNulls = ignore;
        return this;
    }

    /**
     * Registers a new encoder.
     * @param type the target type of the encoder.
     * @param encoder the encoder itself.
     * @param <T> the target type.
     * @return current builder.
     */
    @Override
    public <T> SerializerBuilder registerEncoder(Class<T> type, ValueEncoder<? super T> encoder) {
        // A type sits in only one of the two maps; the latest registration decides which kind
        // handles it.
        encoders.put(type, encoder);
        valueWriters.remove(type);
        return this;
    }

    /**
     * Register a new value writer.
     * @param type the target type of the writer.
     * @param writer the writer itself.
     * @param <T> the target type of the writer.
     * @return current builder.
     */
    public <T> SerializerBuilder registerValueWriter(Class<T> type, TypedEncoder<? super T> writer) {
        // Removing the type from encoders keeps the maps disjoint, mirroring registerEncoder.
        valueWriters.put(type, writer);
        encoders.remove(type);
        return this;
    }

    private static final class Rfc3339DateWriter implements TypedEncoder<Date> {
        private static final DateFormat FORMATTER;
        static {
            // Always UTC with milliseconds and a literal Z suffix; Locale.US keeps the output
            // independent of the device locale.
            FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Date value, JsonValueWriter writer) throws IOException {
            writer.writeString(FORMATTER.format(value));
        }
    }
}
