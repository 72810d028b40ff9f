// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RtbRendererSettings): keeps its inputs (see GraphNode).
package app.ads;

public class RtbRendererSettings extends GraphNode {
    public RtbRendererSettings(Object... inputs) {
        super(inputs);
    }
}
