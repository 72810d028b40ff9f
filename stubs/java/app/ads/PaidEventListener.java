// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (PaidEventListener): keeps its inputs (see GraphNode).
package app.ads;

public class PaidEventListener extends GraphNode {
    public PaidEventListener(Object... inputs) {
        super(inputs);
    }
}
