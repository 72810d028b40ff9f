// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SignalTaskFactory): keeps its inputs (see GraphNode).
package app.ads;

public class SignalTaskFactory extends GraphNode {
    public SignalTaskFactory(Object... inputs) {
        super(inputs);
    }
}
