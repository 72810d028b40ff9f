// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ListenerPairFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ListenerPairFactory extends GraphNode {
    public ListenerPairFactory(Object... inputs) {
        super(inputs);
    }
}
