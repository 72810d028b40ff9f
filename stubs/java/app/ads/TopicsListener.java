// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (TopicsListener): keeps its inputs (see GraphNode).
package app.ads;

public class TopicsListener extends GraphNode {
    public TopicsListener(Object... inputs) {
        super(inputs);
    }
}
