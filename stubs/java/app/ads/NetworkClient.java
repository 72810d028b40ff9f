// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkClient): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkClient extends GraphNode {
    public NetworkClient(Object... inputs) {
        super(inputs);
    }
}
