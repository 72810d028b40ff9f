// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AppEventListener): keeps its inputs (see GraphNode).
package app.ads;

public class AppEventListener extends GraphNode {
    public AppEventListener(Object... inputs) {
        super(inputs);
    }
}
