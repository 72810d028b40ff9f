// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdLoaderComponent): keeps its inputs (see GraphNode).
package app.ads;

public class AdLoaderComponent extends GraphNode {
    public AdLoaderComponent(Object... inputs) {
        super(inputs);
    }
}
