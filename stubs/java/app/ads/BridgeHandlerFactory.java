// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (BridgeHandlerFactory): keeps its inputs (see GraphNode).
package app.ads;

public class BridgeHandlerFactory extends GraphNode {
    public BridgeHandlerFactory(Object... inputs) {
        super(inputs);
    }
}
