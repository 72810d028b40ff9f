// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestConfigFactory): keeps its inputs (see GraphNode).
package app.ads;

public class RequestConfigFactory extends GraphNode {
    public RequestConfigFactory(Object... inputs) {
        super(inputs);
    }
}
