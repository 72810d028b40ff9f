// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CookieListener): keeps its inputs (see GraphNode).
package app.ads;

public class CookieListener extends GraphNode {
    public CookieListener(Object... inputs) {
        super(inputs);
    }
}
