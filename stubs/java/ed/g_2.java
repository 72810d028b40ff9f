// Replacement for an optimiser-merged class (renamed ed.g_2): kinds 0 and 1 are ExoPlayer's IncorrectFragmentationSniffFailure (w = file fragmented, x = file not fragmented), kind 2 is Lottie's IntegerParser (O).
package ed;

import app.ads.t2_2;
import t3.c0_2;
import t3.o_2;
import u3.a_2;
import u3.b_2;

public final class g_2 implements t2_2, c0_2 {
    public static final g_2 w = new g_2(0);
    public static final g_2 x = new g_2(1);
    public static final g_2 O = new g_2(2);

    private final int kind;

    private g_2(int kind) {
        this.kind = kind;
    }

    /** Kind 2: a number (or an array's first number) times scale, rounded. */
    @Override
    public Integer a(b_2 reader, float scale) throws a_2 {
        if (kind != 2) {
            throw new UnsupportedOperationException("A sniff failure is not a value parser");
        }
        return Math.round(o_2.valueFromObject(reader) * scale);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "file fragmented";
            case 1:
                return "file not fragmented";
            default:
                return "IntegerParser";
        }
    }
}
