// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AsyncTaskFactory): keeps its inputs (see GraphNode).
package app.ads;

public class AsyncTaskFactory extends GraphNode {
    public AsyncTaskFactory(Object... inputs) {
        super(inputs);
    }
}
