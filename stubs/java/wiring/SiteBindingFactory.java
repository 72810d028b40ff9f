// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteBindingFactory): keeps its inputs (see GraphNode).
package wiring;

import app.ads.GraphNode;

public class SiteBindingFactory extends GraphNode {
    public SiteBindingFactory(Object... inputs) {
        super(inputs);
    }
}
