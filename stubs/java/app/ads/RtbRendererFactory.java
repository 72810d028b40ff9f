// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RtbRendererFactory): keeps its inputs (see GraphNode).
package app.ads;

public class RtbRendererFactory extends GraphNode {
    public RtbRendererFactory(Object... inputs) {
        super(inputs);
    }
}
