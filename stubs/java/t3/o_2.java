// Replacement for Lottie's KeyframesParser (renamed t3.o_2): a = the keyframes of one animatable property ({"k": value or [keyframes]}).
package t3;

import android.util.JsonToken;
import app.keyframe.Keyframe;
import java.util.ArrayList;
import java.util.List;
import u3.a_2;
import u3.b_2;

public final class o_2 {
    private o_2() {
    }

    /**
     * Reads the property object at the reader. "k" holds either one static value, an array of
     * numbers (a static multi-number value) or an array of keyframe objects ("t" start frame,
     * "s" start value, "e" end value, "h" hold). Each keyframe ends where the next one starts; a
     * static value spans all frames. Interpolation handles ("i", "o", "ti", "to") are not kept, so
     * multiDimensional (split x/y handles) changes nothing here. An expression (a string) is not
     * supported: it gives a warning on the composition and no keyframes.
     */
    public static List a(b_2 reader, j3.h_2 composition, float scale, c0_2 parser, boolean multiDimensional) throws a_2 {
        List<Keyframe<Object>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonToken.STRING) {
            composition.a("Lottie doesn't support expressions.");
            reader.skipValue();
            return keyframes;
        }
        List<Object[]> animated = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if (!reader.nextName().equals("k")) {
                reader.skipValue();
                continue;
            }
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                if (reader.peek() == JsonToken.NUMBER) {
                    // The parser reads the numbers from inside the array already opened.
                    keyframes.add(staticKeyframe(parser.a(reader, scale)));
                } else {
                    while (reader.hasNext()) {
                        animated.add(readKeyframe(reader, scale, parser));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(staticKeyframe(parser.a(reader, scale)));
            }
        }
        reader.endObject();
        // Each animated keyframe ends at the next one's start frame, and takes the next start
        // value when it has no end value of its own. A last keyframe without both values only
        // marks the end frame and is dropped.
        int size = animated.size();
        for (int i = 0; i < size; i++) {
            Object[] frame = animated.get(i);
            Object start = frame[0];
            Object end = frame[1];
            Float endFrame = null;
            if (i + 1 < size) {
                Object[] next = animated.get(i + 1);
                endFrame = (Float) next[2];
                if (end == null) {
                    end = next[0];
                }
            } else if ((start == null || end == null) && size > 1) {
                break;
            }
            keyframes.add(new Keyframe<>(start, end, (Float) frame[2], endFrame));
        }
        return keyframes;
    }

    private static Keyframe<Object> staticKeyframe(Object value) {
        return new Keyframe<>(value, value, Float.MIN_VALUE, Float.MAX_VALUE);
    }

    /** {start value, end value, start frame}. */
    private static Object[] readKeyframe(b_2 reader, float scale, c0_2 parser) throws a_2 {
        Object start = null;
        Object end = null;
        float startFrame = 0f;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    start = parser.a(reader, scale);
                    break;
                case "e":
                    end = parser.a(reader, scale);
                    break;
                case "h":
                    hold = reader.nextInt() == 1;
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (hold) {
            end = start;
        }
        return new Object[] {start, end, startFrame};
    }

    /** A number, or the first number of an array (JsonUtils.valueFromObject). */
    public static float valueFromObject(b_2 reader) throws a_2 {
        JsonToken token = reader.peek();
        if (token == JsonToken.NUMBER) {
            return (float) reader.nextDouble();
        }
        if (token == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }
}
