// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ProviderMapFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ProviderMapFactory extends GraphNode {
    public ProviderMapFactory(Object... inputs) {
        super(inputs);
    }
}
