// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkAdapter): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkAdapter extends GraphNode {
    public NetworkAdapter(Object... inputs) {
        super(inputs);
    }
}
