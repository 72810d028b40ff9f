// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RootContext): keeps its inputs (see GraphNode).
package app.ads;

public class RootContext extends GraphNode {
    public RootContext(Object... inputs) {
        super(inputs);
    }
}
