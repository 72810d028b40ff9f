// Replacement for ExoPlayer's UnsupportedBrandsSniffFailure (renamed app.ads.o7_2): the compatible brands of an ftyp atom, none of them known.
package app.ads;

import java.util.Arrays;

public final class o7_2 implements t2_2 {
    /** The compatible brands that were read; null when there were none. */
    public final int[] a;

    public o7_2(int[] compatibleBrands) {
        this.a = compatibleBrands;
    }

    @Override
    public String toString() {
        return "unsupported brands " + Arrays.toString(a);
    }
}
