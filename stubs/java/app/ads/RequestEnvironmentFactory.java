// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestEnvironmentFactory): keeps its inputs (see GraphNode).
package app.ads;

public class RequestEnvironmentFactory extends GraphNode {
    public RequestEnvironmentFactory(Object... inputs) {
        super(inputs);
    }
}
