// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RtbRendererSource): keeps its inputs (see GraphNode).
package app.ads;

public class RtbRendererSource extends GraphNode {
    public RtbRendererSource(Object... inputs) {
        super(inputs);
    }
}
