// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CacheManager): keeps its inputs (see GraphNode).
package app.ads;

public class CacheManager extends GraphNode {
    public CacheManager(Object... inputs) {
        super(inputs);
    }
}
