// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SignalsFetcher): keeps its inputs (see GraphNode).
package app.ads;

public class SignalsFetcher extends GraphNode {
    public SignalsFetcher(Object... inputs) {
        super(inputs);
    }
}
