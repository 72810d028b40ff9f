// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkRequestBuilder): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkRequestBuilder extends GraphNode {
    public NetworkRequestBuilder(Object... inputs) {
        super(inputs);
    }
}
