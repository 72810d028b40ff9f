// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CookiePairFactory): keeps its inputs (see GraphNode).
package app.ads;

public class CookiePairFactory extends GraphNode {
    public CookiePairFactory(Object... inputs) {
        super(inputs);
    }
}
