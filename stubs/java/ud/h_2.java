// Replacement for DEFLATE's fixed literal/length code (renamed ud.h_2): e is the table.
package ud;

public final class h_2 extends l_2 {
    public static final h_2 e = new h_2();

    private h_2() {
        super(lengths());
    }

    private static int[] lengths() {
        int[] l = new int[288];
        for (int i = 0; i < 288; i++) l[i] = i < 144 ? 8 : i < 256 ? 9 : i < 280 ? 7 : 8;
        return l;
    }
}
