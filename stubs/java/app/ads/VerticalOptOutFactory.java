// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (VerticalOptOutFactory): keeps its inputs (see GraphNode).
package app.ads;

public class VerticalOptOutFactory extends GraphNode {
    public VerticalOptOutFactory(Object... inputs) {
        super(inputs);
    }
}
