// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AsyncSignalFactory): keeps its inputs (see GraphNode).
package app.ads;

public class AsyncSignalFactory extends GraphNode {
    public AsyncSignalFactory(Object... inputs) {
        super(inputs);
    }
}
