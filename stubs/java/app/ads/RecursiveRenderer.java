// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RecursiveRenderer): keeps its inputs (see GraphNode).
package app.ads;

public class RecursiveRenderer extends GraphNode {
    public RecursiveRenderer(Object... inputs) {
        super(inputs);
    }
}
