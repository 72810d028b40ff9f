// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (EventBusFactory): keeps its inputs (see GraphNode).
package app.ads;

public class EventBusFactory extends GraphNode {
    public EventBusFactory(Object... inputs) {
        super(inputs);
    }
}
