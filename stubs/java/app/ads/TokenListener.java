// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (TokenListener): keeps its inputs (see GraphNode).
package app.ads;

public class TokenListener extends GraphNode {
    public TokenListener(Object... inputs) {
        super(inputs);
    }
}
