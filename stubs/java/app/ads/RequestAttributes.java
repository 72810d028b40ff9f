// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestAttributes): keeps its inputs (see GraphNode).
package app.ads;

public class RequestAttributes extends GraphNode {
    public RequestAttributes(Object... inputs) {
        super(inputs);
    }
}
