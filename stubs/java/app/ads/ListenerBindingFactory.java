// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ListenerBindingFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ListenerBindingFactory extends GraphNode {
    public ListenerBindingFactory(Object... inputs) {
        super(inputs);
    }
}
