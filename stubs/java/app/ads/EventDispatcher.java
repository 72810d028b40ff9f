// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (EventDispatcher): keeps its inputs (see GraphNode).
package app.ads;

public class EventDispatcher extends GraphNode {
    public EventDispatcher(Object... inputs) {
        super(inputs);
    }
}
