// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CacheReader): keeps its inputs (see GraphNode).
package app.ads;

public class CacheReader extends GraphNode {
    public CacheReader(Object... inputs) {
        super(inputs);
    }
}
