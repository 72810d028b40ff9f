// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RenderFlow): keeps its inputs (see GraphNode).
package app.ads;

public class RenderFlow extends GraphNode {
    public RenderFlow(Object... inputs) {
        super(inputs);
    }
}
