// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SignalCollection): keeps its inputs (see GraphNode).
package app.ads;

public class SignalCollection extends GraphNode {
    public SignalCollection(Object... inputs) {
        super(inputs);
    }
}
