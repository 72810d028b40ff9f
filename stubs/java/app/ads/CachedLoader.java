// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CachedLoader): keeps its inputs (see GraphNode).
package app.ads;

public class CachedLoader extends GraphNode {
    public CachedLoader(Object... inputs) {
        super(inputs);
    }
}
