// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdEventListener): keeps its inputs (see GraphNode).
package app.ads;

public class AdEventListener extends GraphNode {
    public AdEventListener(Object... inputs) {
        super(inputs);
    }
}
