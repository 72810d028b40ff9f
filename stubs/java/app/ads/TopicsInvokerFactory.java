// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (TopicsInvokerFactory): keeps its inputs (see GraphNode).
package app.ads;

public class TopicsInvokerFactory extends GraphNode {
    public TopicsInvokerFactory(Object... inputs) {
        super(inputs);
    }
}
