// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RendererFactory): keeps its inputs (see GraphNode).
package wiring;

import app.ads.GraphNode;

public class RendererFactory extends GraphNode {
    public RendererFactory(Object... inputs) {
        super(inputs);
    }
}
