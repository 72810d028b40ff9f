// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteRenderer): keeps its inputs (see GraphNode).
package app.ads;

public class SiteRenderer extends GraphNode {
    public SiteRenderer(Object... inputs) {
        super(inputs);
    }
}
