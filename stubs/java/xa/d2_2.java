// Replacement for a Google Mobile Ads internal flag holder (renamed xa.d2_2).
package xa;

public final class d2_2 {
    public final String name;

    public d2_2(String name) {
        this.name = name;
    }
}
