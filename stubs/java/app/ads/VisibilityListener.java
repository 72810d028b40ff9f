// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (VisibilityListener): keeps its inputs (see GraphNode).
package app.ads;

public class VisibilityListener extends GraphNode {
    public VisibilityListener(Object... inputs) {
        super(inputs);
    }
}
