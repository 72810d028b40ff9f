// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkSignalCollector): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkSignalCollector extends GraphNode {
    public NetworkSignalCollector(Object... inputs) {
        super(inputs);
    }
}
