// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ClickListener): keeps its inputs (see GraphNode).
package app.ads;

public class ClickListener extends GraphNode {
    public ClickListener(Object... inputs) {
        super(inputs);
    }
}
