// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdWebViewConfig): keeps its inputs (see GraphNode).
package config;

import app.ads.GraphNode;

public class AdWebViewConfig extends GraphNode {
    public AdWebViewConfig(Object... inputs) {
        super(inputs);
    }
}
