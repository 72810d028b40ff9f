// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdRenderer): keeps its inputs (see GraphNode).
package app.ads;

public class AdRenderer extends GraphNode {
    public AdRenderer(Object... inputs) {
        super(inputs);
    }
}
