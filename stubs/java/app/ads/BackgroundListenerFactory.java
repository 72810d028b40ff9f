// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (BackgroundListenerFactory): keeps its inputs (see GraphNode).
package app.ads;

public class BackgroundListenerFactory extends GraphNode {
    public BackgroundListenerFactory(Object... inputs) {
        super(inputs);
    }
}
