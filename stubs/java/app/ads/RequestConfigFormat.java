// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestConfigFormat): keeps its inputs (see GraphNode).
package app.ads;

public class RequestConfigFormat extends GraphNode {
    public RequestConfigFormat(Object... inputs) {
        super(inputs);
    }
}
