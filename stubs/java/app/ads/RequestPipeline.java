// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestPipeline): keeps its inputs (see GraphNode).
package app.ads;

public class RequestPipeline extends GraphNode {
    public RequestPipeline(Object... inputs) {
        super(inputs);
    }
}
