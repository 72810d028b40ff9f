// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (LoaderTaskFactory): keeps its inputs (see GraphNode).
package app.ads;

public class LoaderTaskFactory extends GraphNode {
    public LoaderTaskFactory(Object... inputs) {
        super(inputs);
    }
}
