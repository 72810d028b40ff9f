// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ListenerPairAdapter): keeps its inputs (see GraphNode).
package app.ads;

public class ListenerPairAdapter extends GraphNode {
    public ListenerPairAdapter(Object... inputs) {
        super(inputs);
    }
}
