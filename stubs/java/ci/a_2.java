// Replacement for ExoPlayer's NoDeclaredBrandSniffFailure (renamed ci.a_2): w = the instance; no ftyp brand of the file is known.
package ci;

import app.ads.t2_2;

public final class a_2 implements t2_2 {
    public static final a_2 w = new a_2();

    private a_2() {
    }

    @Override
    public String toString() {
        return "no declared brand";
    }
}
