// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteOrientation): keeps its inputs (see GraphNode).
package app.ads;

public class SiteOrientation extends GraphNode {
    public SiteOrientation(Object... inputs) {
        super(inputs);
    }
}
