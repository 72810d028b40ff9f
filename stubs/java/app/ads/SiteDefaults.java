// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteDefaults): keeps its inputs (see GraphNode).
package app.ads;

public class SiteDefaults extends GraphNode {
    public SiteDefaults(Object... inputs) {
        super(inputs);
    }
}
