// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdLoaderBuilder): keeps its inputs (see GraphNode).
package loader;

import app.ads.GraphNode;

public class AdLoaderBuilder extends GraphNode {
    public AdLoaderBuilder(Object... inputs) {
        super(inputs);
    }
}
