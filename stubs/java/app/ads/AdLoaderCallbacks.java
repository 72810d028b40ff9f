// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdLoaderCallbacks): keeps its inputs (see GraphNode).
package app.ads;

public class AdLoaderCallbacks extends GraphNode {
    public AdLoaderCallbacks(Object... inputs) {
        super(inputs);
    }
}
