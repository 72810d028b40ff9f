// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdRequestBuilderFactory): keeps its inputs (see GraphNode).
package app.ads;

public class AdRequestBuilderFactory extends GraphNode {
    public AdRequestBuilderFactory(Object... inputs) {
        super(inputs);
    }
}
