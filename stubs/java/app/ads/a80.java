// Replacement for a Google Mobile Ads internal callback (renamed app.ads.a80) with three steps f, b and d, as MultiTypeHolder implements it.
package app.ads;

public interface a80 {
    void f();

    void b();

    void d();
}
