// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdRequestCookieStore): keeps its inputs (see GraphNode).
package app.ads;

public class AdRequestCookieStore extends GraphNode {
    public AdRequestCookieStore(Object... inputs) {
        super(inputs);
    }
}
