// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (MetadataListener): keeps its inputs (see GraphNode).
package app.ads;

public class MetadataListener extends GraphNode {
    public MetadataListener(Object... inputs) {
        super(inputs);
    }
}
