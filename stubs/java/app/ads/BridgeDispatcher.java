// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (BridgeDispatcher): keeps its inputs (see GraphNode).
package app.ads;

public class BridgeDispatcher extends GraphNode {
    public BridgeDispatcher(Object... inputs) {
        super(inputs);
    }
}
