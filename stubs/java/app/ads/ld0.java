// Replacement for a Google Mobile Ads internal merged class built with a kind (renamed app.ads.ld0): no member is called, only the kind is kept.
package app.ads;

public final class ld0 {
    public final int kind;

    public ld0(int kind) {
        this.kind = kind;
    }
}
