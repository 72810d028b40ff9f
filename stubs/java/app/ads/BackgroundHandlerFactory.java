// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (BackgroundHandlerFactory): keeps its inputs (see GraphNode).
package app.ads;

public class BackgroundHandlerFactory extends GraphNode {
    public BackgroundHandlerFactory(Object... inputs) {
        super(inputs);
    }
}
