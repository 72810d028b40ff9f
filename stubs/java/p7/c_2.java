// Replacement for Lottie's FloatParser (renamed p7.c_2): x = the instance; a number (or an array's first number) times scale.
package p7;

import t3.c0_2;
import t3.o_2;
import u3.a_2;
import u3.b_2;

public final class c_2 implements c0_2 {
    public static final c_2 x = new c_2();

    private c_2() {
    }

    /** The value last passed to u. */
    public static volatile Object uValue;

    /** Keeps value (MultiTypeHolder passes app.ads.e0.Z0 before e0.C0(); what else u did can't be told from that one caller). */
    public static void u(Object value) {
        uValue = value;
    }

    @Override
    public Float a(b_2 reader, float scale) throws a_2 {
        return o_2.valueFromObject(reader) * scale;
    }
}
