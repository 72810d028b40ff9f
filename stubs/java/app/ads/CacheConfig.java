// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CacheConfig): keeps its inputs (see GraphNode).
package app.ads;

public class CacheConfig extends GraphNode {
    public CacheConfig(Object... inputs) {
        super(inputs);
    }
}
