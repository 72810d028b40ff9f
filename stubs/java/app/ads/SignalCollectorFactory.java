// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SignalCollectorFactory): keeps its inputs (see GraphNode).
package app.ads;

public class SignalCollectorFactory extends GraphNode {
    public SignalCollectorFactory(Object... inputs) {
        super(inputs);
    }
}
