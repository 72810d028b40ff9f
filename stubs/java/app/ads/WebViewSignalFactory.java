// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (WebViewSignalFactory): keeps its inputs (see GraphNode).
package app.ads;

public class WebViewSignalFactory extends GraphNode {
    public WebViewSignalFactory(Object... inputs) {
        super(inputs);
    }
}
