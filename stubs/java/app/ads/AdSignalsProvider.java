// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdSignalsProvider): keeps its inputs (see GraphNode).
package app.ads;

public class AdSignalsProvider extends GraphNode {
    public AdSignalsProvider(Object... inputs) {
        super(inputs);
    }
}
