// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CookieTaskFactory): keeps its inputs (see GraphNode).
package app.ads;

public class CookieTaskFactory extends GraphNode {
    public CookieTaskFactory(Object... inputs) {
        super(inputs);
    }
}
