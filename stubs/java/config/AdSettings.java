// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdSettings): keeps its inputs (see GraphNode).
package config;

import app.ads.GraphNode;

public class AdSettings extends GraphNode {
    public AdSettings(Object... inputs) {
        super(inputs);
    }
}
