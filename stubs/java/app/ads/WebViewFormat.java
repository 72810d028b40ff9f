// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (WebViewFormat): keeps its inputs (see GraphNode).
package app.ads;

public class WebViewFormat extends GraphNode {
    public WebViewFormat(Object... inputs) {
        super(inputs);
    }
}
