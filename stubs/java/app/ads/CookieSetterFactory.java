// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CookieSetterFactory): keeps its inputs (see GraphNode).
package app.ads;

public class CookieSetterFactory extends GraphNode {
    public CookieSetterFactory(Object... inputs) {
        super(inputs);
    }
}
