// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SignalCollectorTaskFactory): keeps its inputs (see GraphNode).
package app.ads;

public class SignalCollectorTaskFactory extends GraphNode {
    public SignalCollectorTaskFactory(Object... inputs) {
        super(inputs);
    }
}
