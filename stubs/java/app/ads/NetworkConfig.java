// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkConfig): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkConfig extends GraphNode {
    public NetworkConfig(Object... inputs) {
        super(inputs);
    }
}
