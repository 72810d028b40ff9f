// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (WebViewVariant): keeps its inputs (see GraphNode).
package app.ads;

public class WebViewVariant extends GraphNode {
    public WebViewVariant(Object... inputs) {
        super(inputs);
    }
}
