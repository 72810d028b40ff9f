// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SessionTracker): keeps its inputs (see GraphNode).
package app.ads;

public class SessionTracker extends GraphNode {
    public SessionTracker(Object... inputs) {
        super(inputs);
    }
}
