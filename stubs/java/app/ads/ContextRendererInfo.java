// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ContextRendererInfo): keeps its inputs (see GraphNode).
package app.ads;

public class ContextRendererInfo extends GraphNode {
    public ContextRendererInfo(Object... inputs) {
        super(inputs);
    }
}
