// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CacheWriterStore): keeps its inputs (see GraphNode).
package app.ads;

public class CacheWriterStore extends GraphNode {
    public CacheWriterStore(Object... inputs) {
        super(inputs);
    }
}
