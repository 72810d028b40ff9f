// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteSignalFactory): keeps its inputs (see GraphNode).
package app.ads;

public class SiteSignalFactory extends GraphNode {
    public SiteSignalFactory(Object... inputs) {
        super(inputs);
    }
}
