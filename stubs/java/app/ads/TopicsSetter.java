// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (TopicsSetter): keeps its inputs (see GraphNode).
package app.ads;

public class TopicsSetter extends GraphNode {
    public TopicsSetter(Object... inputs) {
        super(inputs);
    }
}
