// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ViewController): keeps its inputs (see GraphNode).
package app.ads;

public class ViewController extends GraphNode {
    public ViewController(Object... inputs) {
        super(inputs);
    }
}
