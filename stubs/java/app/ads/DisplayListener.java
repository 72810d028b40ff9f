// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (DisplayListener): keeps its inputs (see GraphNode).
package app.ads;

public class DisplayListener extends GraphNode {
    public DisplayListener(Object... inputs) {
        super(inputs);
    }
}
