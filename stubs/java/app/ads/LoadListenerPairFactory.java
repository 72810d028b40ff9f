// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (LoadListenerPairFactory): keeps its inputs (see GraphNode).
package app.ads;

public class LoadListenerPairFactory extends GraphNode {
    public LoadListenerPairFactory(Object... inputs) {
        super(inputs);
    }
}
