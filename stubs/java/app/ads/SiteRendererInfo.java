// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteRendererInfo): keeps its inputs (see GraphNode).
package app.ads;

public class SiteRendererInfo extends GraphNode {
    public SiteRendererInfo(Object... inputs) {
        super(inputs);
    }
}
