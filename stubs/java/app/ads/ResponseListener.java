// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ResponseListener): keeps its inputs (see GraphNode).
package app.ads;

public class ResponseListener extends GraphNode {
    public ResponseListener(Object... inputs) {
        super(inputs);
    }
}
