// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CacheDefaults): keeps its inputs (see GraphNode).
package caching;

import app.ads.GraphNode;

public class CacheDefaults extends GraphNode {
    public static final CacheDefaults INSTANCE = new CacheDefaults("INSTANCE");

    public CacheDefaults(Object... inputs) {
        super(inputs);
    }
}
