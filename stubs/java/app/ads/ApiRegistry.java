// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ApiRegistry): keeps its inputs (see GraphNode).
package app.ads;

public class ApiRegistry extends GraphNode {
    public ApiRegistry(Object... inputs) {
        super(inputs);
    }
}
