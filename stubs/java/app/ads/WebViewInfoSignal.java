// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (WebViewInfoSignal): keeps its inputs (see GraphNode).
package app.ads;

public class WebViewInfoSignal extends GraphNode {
    public WebViewInfoSignal(Object... inputs) {
        super(inputs);
    }
}
