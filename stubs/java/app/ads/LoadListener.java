// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (LoadListener): keeps its inputs (see GraphNode).
package app.ads;

public class LoadListener extends GraphNode {
    public LoadListener(Object... inputs) {
        super(inputs);
    }
}
