// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (LoaderDefaults): keeps its inputs (see GraphNode).
package defaults;

import app.ads.GraphNode;

public class LoaderDefaults extends GraphNode {
    public static final LoaderDefaults INSTANCE = new LoaderDefaults("INSTANCE");

    public LoaderDefaults(Object... inputs) {
        super(inputs);
    }
}
