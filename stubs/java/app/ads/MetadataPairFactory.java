// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (MetadataPairFactory): keeps its inputs (see GraphNode).
package app.ads;

public class MetadataPairFactory extends GraphNode {
    public MetadataPairFactory(Object... inputs) {
        super(inputs);
    }
}
