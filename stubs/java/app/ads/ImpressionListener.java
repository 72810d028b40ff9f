// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ImpressionListener): keeps its inputs (see GraphNode).
package app.ads;

public class ImpressionListener extends GraphNode {
    public ImpressionListener(Object... inputs) {
        super(inputs);
    }
}
