// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkInfo): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkInfo extends GraphNode {
    public NetworkInfo(Object... inputs) {
        super(inputs);
    }
}
