// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ListenerPairBinder): keeps its inputs (see GraphNode).
package app.ads;

public class ListenerPairBinder extends GraphNode {
    public ListenerPairBinder(Object... inputs) {
        super(inputs);
    }
}
