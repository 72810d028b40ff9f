// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (DispatcherPairFactory): keeps its inputs (see GraphNode).
package app.ads;

public class DispatcherPairFactory extends GraphNode {
    public DispatcherPairFactory(Object... inputs) {
        super(inputs);
    }
}
