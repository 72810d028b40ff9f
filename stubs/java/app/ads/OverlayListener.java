// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (OverlayListener): keeps its inputs (see GraphNode).
package app.ads;

public class OverlayListener extends GraphNode {
    public OverlayListener(Object... inputs) {
        super(inputs);
    }
}
