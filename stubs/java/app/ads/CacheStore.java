// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CacheStore): keeps its inputs (see GraphNode).
package app.ads;

public class CacheStore extends GraphNode {
    public CacheStore(Object... inputs) {
        super(inputs);
    }
}
