// Replacement for DEFLATE's fixed distance code (renamed ud.g_2): e is the table (30 codes of 5 bits).
package ud;

import java.util.Arrays;

public final class g_2 extends l_2 {
    public static final g_2 e = new g_2();

    private g_2() {
        super(fiveBits());
    }

    private static int[] fiveBits() {
        int[] l = new int[30];
        Arrays.fill(l, 5);
        return l;
    }
}
