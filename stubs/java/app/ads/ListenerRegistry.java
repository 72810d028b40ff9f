// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ListenerRegistry): keeps its inputs (see GraphNode).
package app.ads;

public class ListenerRegistry extends GraphNode {
    public ListenerRegistry(Object... inputs) {
        super(inputs);
    }
}
