// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (EnvironmentListenerFactory): keeps its inputs (see GraphNode).
package app.ads;

public class EnvironmentListenerFactory extends GraphNode {
    public EnvironmentListenerFactory(Object... inputs) {
        super(inputs);
    }
}
