// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkLoader): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkLoader extends GraphNode {
    public NetworkLoader(Object... inputs) {
        super(inputs);
    }
}
