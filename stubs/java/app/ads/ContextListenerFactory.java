// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ContextListenerFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ContextListenerFactory extends GraphNode {
    public ContextListenerFactory(Object... inputs) {
        super(inputs);
    }
}
