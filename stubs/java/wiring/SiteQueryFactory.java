// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteQueryFactory): keeps its inputs (see GraphNode).
package wiring;

import app.ads.GraphNode;

public class SiteQueryFactory extends GraphNode {
    public SiteQueryFactory(Object... inputs) {
        super(inputs);
    }
}
