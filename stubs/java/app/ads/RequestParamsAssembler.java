// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestParamsAssembler): keeps its inputs (see GraphNode).
package app.ads;

public class RequestParamsAssembler extends GraphNode {
    public RequestParamsAssembler(Object... inputs) {
        super(inputs);
    }
}
