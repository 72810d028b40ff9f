// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SignalsSource): keeps its inputs (see GraphNode).
package app.ads;

public class SignalsSource extends GraphNode {
    public SignalsSource(Object... inputs) {
        super(inputs);
    }
}
