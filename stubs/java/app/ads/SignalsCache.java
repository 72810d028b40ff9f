// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SignalsCache): keeps its inputs (see GraphNode).
package app.ads;

public class SignalsCache extends GraphNode {
    public SignalsCache(Object... inputs) {
        super(inputs);
    }
}
