// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ApiSignalFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ApiSignalFactory extends GraphNode {
    public ApiSignalFactory(Object... inputs) {
        super(inputs);
    }
}
