// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteConfig): keeps its inputs (see GraphNode).
package app.ads;

public class SiteConfig extends GraphNode {
    public SiteConfig(Object... inputs) {
        super(inputs);
    }
}
