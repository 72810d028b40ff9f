// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkContext): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkContext extends GraphNode {
    public NetworkContext(Object... inputs) {
        super(inputs);
    }
}
