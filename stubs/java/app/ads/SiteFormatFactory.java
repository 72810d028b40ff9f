// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SiteFormatFactory): keeps its inputs (see GraphNode).
package app.ads;

public class SiteFormatFactory extends GraphNode {
    public SiteFormatFactory(Object... inputs) {
        super(inputs);
    }
}
