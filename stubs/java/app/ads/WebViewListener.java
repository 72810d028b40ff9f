// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (WebViewListener): keeps its inputs (see GraphNode).
package app.ads;

public class WebViewListener extends GraphNode {
    public WebViewListener(Object... inputs) {
        super(inputs);
    }
}
