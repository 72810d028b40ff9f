// Replacement for a Google Mobile Ads internal merged class built with (target, kind) (renamed w8.f0_2): no member is called, the two values are kept.
package w8;

public final class f0_2 {
    public final Object target;
    public final int kind;

    public f0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
