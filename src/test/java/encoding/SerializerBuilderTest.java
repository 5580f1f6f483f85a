/*
 * Builds Serializers from SerializerBuilder with one encoder registered for the nested Score type,
 * then checks the JSON written for maps, lists, arrays, booleans, dates and nested objects. It
 * also checks that setIgnoreNulls drops null fields, and that a builder without the Score encoder
 * throws EncodingException.
 */
package encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import encoders.EncodingException;
import encoders.Serializer;

@RunWith(RobolectricTestRunner.class)
public class SerializerBuilderTest {

    /**
     * Refers to its own type: detail holds another Score or null, so values can nest to any depth.
     */
    static final class Score {
        final String name;
        final int points;
        final Score detail;

        Score(String name, int points, Score detail) {
            this.name = name;
            this.points = points;
            this.detail = detail;
        }
    }

    private static String json(Serializer serializer, Object value) throws IOException {
        StringWriter out = new StringWriter();
        serializer.encode(value, out);
        return out.toString();
    }

    /**
     * Each call returns a new builder with the encoder added through configure, so a setting
     * changed in one test stays out of the others.
     */
    private static SerializerBuilder builder() {
        // Fields are written in the order they are added, which fixes name, points, detail in the
        // output.
        return new SerializerBuilder().configure(config -> config.registerEncoder(Score.class, (score, context) -> {
            context.add("name", score.name);
            context.add("points", score.points);
            context.add("detail", score.detail);
        }));
    }

    @Test
    public void writesRegisteredTypesMapsListsAndDates() throws IOException {
        // LinkedHashMap keeps insertion order, so the expected string can list the keys in a fixed
        // order.
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("total", new Score("core", 426, new Score("age", 105, null)));
        report.put("married", false);
        report.put("clb", Arrays.asList(9, 10));
        // A String array is written as a JSON array, and its embedded double quotes come out
        // escaped with a backslash.
        report.put("tests", new String[]{"IELTS", "TEF \"Canada\""});
        // Date(0) is the epoch, written as an ISO-8601 UTC string with milliseconds.
        report.put("at", new Date(0));
        assertEquals("{\"total\":{\"name\":\"core\",\"points\":426,\"detail\":{\"name\":\"age\",\"points\":105,\"detail\":null}},"
                        + "\"married\":false,\"clb\":[9,10],\"tests\":[\"IELTS\",\"TEF \\\"Canada\\\"\"],"
                        + "\"at\":\"1970-01-01T00:00:00.000Z\"}",
                json(builder().newSerializer(), report));
    }

    @Test
    public void ignoreNullsLeavesOutNullFields() throws IOException {
        Serializer serializer = builder().setIgnoreNulls(true).newSerializer();
        assertEquals("{\"name\":\"age\",\"points\":105}", json(serializer, new Score("age", 105, null)));
    }

    @Test
    public void anUnknownTypeFails() {
        EncodingException failure = assertThrows(EncodingException.class,
                () -> json(new SerializerBuilder().newSerializer(), new Score("age", 105, null)));
        // The message names the nested type with a dot between outer and inner class, not with a
        // dollar sign.
        assertEquals("Couldn't find encoder for type encoding.SerializerBuilderTest.Score", failure.getMessage());
    }
}
