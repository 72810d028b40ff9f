// Replacement for a Google Mobile Ads internal class (renamed app.ads.e0) as MultiTypeHolder reads it: Z0, C0 and y0, whose roles its one caller does not tell; a subclass supplies them.
package app.ads;

public abstract class e0 {
    public Object Z0;

    public abstract void C0();

    public abstract void y0(int first, int second);
}
