// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (GestureListener): keeps its inputs (see GraphNode).
package app.ads;

public class GestureListener extends GraphNode {
    public GestureListener(Object... inputs) {
        super(inputs);
    }
}
