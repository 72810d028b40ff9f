// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdClickListener): keeps its inputs (see GraphNode).
package app.ads;

public class AdClickListener extends GraphNode {
    public AdClickListener(Object... inputs) {
        super(inputs);
    }
}
