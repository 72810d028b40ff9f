// Replacement for Lottie's ColorParser (renamed b7.j_2): y = the instance; [r, g, b(, a)] as 0..1 or 0..255 to an ARGB int.
package b7;

import android.util.JsonToken;
import t3.c0_2;
import u3.a_2;
import u3.b_2;

public final class j_2 implements c0_2 {
    public static final j_2 y = new j_2();

    private j_2() {
    }

    @Override
    public Integer a(b_2 reader, float scale) throws a_2 {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        // Some exporters write rgb without alpha.
        double a = 1;
        if (reader.peek() == JsonToken.NUMBER) {
            a = reader.nextDouble();
        }
        if (isArray) {
            reader.endArray();
        }
        // Components that are all at most 1 are fractions of 255.
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            if (a <= 1) {
                a *= 255;
            }
        }
        return ((int) a & 0xFF) << 24 | ((int) r & 0xFF) << 16 | ((int) g & 0xFF) << 8 | ((int) b & 0xFF);
    }
}
