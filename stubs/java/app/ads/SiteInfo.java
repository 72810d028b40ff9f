// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteInfo): keeps its inputs (see GraphNode).
package app.ads;

public class SiteInfo extends GraphNode {
    public SiteInfo(Object... inputs) {
        super(inputs);
    }
}
