// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (FirstPartyLoaderFactory): keeps its inputs (see GraphNode).
package app.ads;

public class FirstPartyLoaderFactory extends GraphNode {
    public FirstPartyLoaderFactory(Object... inputs) {
        super(inputs);
    }
}
