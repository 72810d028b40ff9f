// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RequestFormat): keeps its inputs (see GraphNode).
package app.ads;

public class RequestFormat extends GraphNode {
    public RequestFormat(Object... inputs) {
        super(inputs);
    }
}
