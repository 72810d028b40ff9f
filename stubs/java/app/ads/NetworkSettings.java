// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NetworkSettings): keeps its inputs (see GraphNode).
package app.ads;

public class NetworkSettings extends GraphNode {
    public NetworkSettings(Object... inputs) {
        super(inputs);
    }
}
