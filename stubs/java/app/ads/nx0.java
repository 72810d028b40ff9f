// Replacement for a Google Mobile Ads internal event value (renamed app.ads.nx0): a = its code.
package app.ads;

public class nx0 {
    public final int a;

    public nx0(int a) {
        this.a = a;
    }
}
