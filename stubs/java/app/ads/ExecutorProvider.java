// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ExecutorProvider): keeps its inputs (see GraphNode).
package app.ads;

public class ExecutorProvider extends GraphNode {
    public ExecutorProvider(Object... inputs) {
        super(inputs);
    }
}
