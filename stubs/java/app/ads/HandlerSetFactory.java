// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (HandlerSetFactory): keeps its inputs (see GraphNode).
package app.ads;

public class HandlerSetFactory extends GraphNode {
    public HandlerSetFactory(Object... inputs) {
        super(inputs);
    }
}
