// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RenderPairFactory): keeps its inputs (see GraphNode).
package app.ads;

public class RenderPairFactory extends GraphNode {
    public RenderPairFactory(Object... inputs) {
        super(inputs);
    }
}
