// Replacement for Lottie's PointFParser (renamed d7.c_2): B = the instance; [x, y], {"x", "y"} or two loose numbers, times scale.
package d7;

import android.graphics.PointF;
import android.util.JsonToken;
import t3.c0_2;
import t3.o_2;
import u3.a_2;
import u3.b_2;

public final class c_2 implements c0_2 {
    public static final c_2 B = new c_2();

    private c_2() {
    }

    @Override
    public PointF a(b_2 reader, float scale) throws a_2 {
        JsonToken token = reader.peek();
        if (token == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return new PointF(x * scale, y * scale);
        }
        if (token == JsonToken.BEGIN_OBJECT) {
            float x = 0f;
            float y = 0f;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("x")) {
                    x = o_2.valueFromObject(reader);
                } else if (name.equals("y")) {
                    y = o_2.valueFromObject(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return new PointF(x * scale, y * scale);
        }
        if (token == JsonToken.NUMBER) {
            // A static point whose array the keyframes parser has already opened.
            PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        }
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
}
