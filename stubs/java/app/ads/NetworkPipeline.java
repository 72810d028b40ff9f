// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkPipeline): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkPipeline extends GraphNode {
    public NetworkPipeline(Object... inputs) {
        super(inputs);
    }
}
