// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteOptions): keeps its inputs (see GraphNode).
package app.ads;

public class SiteOptions extends GraphNode {
    public SiteOptions(Object... inputs) {
        super(inputs);
    }
}
