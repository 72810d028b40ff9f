// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (DismissListener): keeps its inputs (see GraphNode).
package app.ads;

public class DismissListener extends GraphNode {
    public DismissListener(Object... inputs) {
        super(inputs);
    }
}
