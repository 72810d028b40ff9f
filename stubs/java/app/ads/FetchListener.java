// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (FetchListener): keeps its inputs (see GraphNode).
package app.ads;

public class FetchListener extends GraphNode {
    public FetchListener(Object... inputs) {
        super(inputs);
    }
}
