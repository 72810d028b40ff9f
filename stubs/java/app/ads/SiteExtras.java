// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteExtras): keeps its inputs (see GraphNode).
package app.ads;

public class SiteExtras extends GraphNode {
    public SiteExtras(Object... inputs) {
        super(inputs);
    }
}
