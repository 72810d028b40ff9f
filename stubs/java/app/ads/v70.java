// Replacement for a Google Mobile Ads internal enum-like decision value (renamed app.ads.v70): a name and ordinal.
package app.ads;

public final class v70 {
    public final String name;
    public final int ordinal;

    public v70(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
