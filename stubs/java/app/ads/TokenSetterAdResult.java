// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (TokenSetterAdResult): keeps its inputs (see GraphNode).
package app.ads;

public class TokenSetterAdResult extends GraphNode {
    public TokenSetterAdResult(Object... inputs) {
        super(inputs);
    }
}
