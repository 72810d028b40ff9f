// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestParamsCollector): keeps its inputs (see GraphNode).
package app.ads;

public class RequestParamsCollector extends GraphNode {
    public RequestParamsCollector(Object... inputs) {
        super(inputs);
    }
}
