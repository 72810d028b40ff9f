// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (WebViewFactory): keeps its inputs (see GraphNode).
package app.ads;

public class WebViewFactory extends GraphNode {
    public WebViewFactory(Object... inputs) {
        super(inputs);
    }
}
