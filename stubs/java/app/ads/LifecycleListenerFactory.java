// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (LifecycleListenerFactory): keeps its inputs (see GraphNode).
package app.ads;

public class LifecycleListenerFactory extends GraphNode {
    public LifecycleListenerFactory(Object... inputs) {
        super(inputs);
    }
}
