// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteGuard): keeps its inputs (see GraphNode).
package app.ads;

public class SiteGuard extends GraphNode {
    public SiteGuard(Object... inputs) {
        super(inputs);
    }
}
