// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestParamsSignalFactory): keeps its inputs (see GraphNode).
package app.ads;

public class RequestParamsSignalFactory extends GraphNode {
    public RequestParamsSignalFactory(Object... inputs) {
        super(inputs);
    }
}
