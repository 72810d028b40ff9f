// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RenderingContextFactory): keeps its inputs (see GraphNode).
package app.ads;

public class RenderingContextFactory extends GraphNode {
    public RenderingContextFactory(Object... inputs) {
        super(inputs);
    }
}
