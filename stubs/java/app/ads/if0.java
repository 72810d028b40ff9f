// Replacement for a Google Mobile Ads internal merged class built with a kind (renamed app.ads.if0): no member is called, only the kind is kept.
package app.ads;

public final class if0 {
    public final int kind;

    public if0(int kind) {
        this.kind = kind;
    }
}
