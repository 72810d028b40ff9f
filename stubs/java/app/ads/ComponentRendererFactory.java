// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ComponentRendererFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ComponentRendererFactory extends GraphNode {
    public ComponentRendererFactory(Object... inputs) {
        super(inputs);
    }
}
