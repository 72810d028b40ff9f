// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (FetchTaskFactory): keeps its inputs (see GraphNode).
package app.ads;

public class FetchTaskFactory extends GraphNode {
    public FetchTaskFactory(Object... inputs) {
        super(inputs);
    }
}
