// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CacheWriter): keeps its inputs (see GraphNode).
package app.ads;

public class CacheWriter extends GraphNode {
    public CacheWriter(Object... inputs) {
        super(inputs);
    }
}
