// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ContextFormat): keeps its inputs (see GraphNode).
package app.ads;

public class ContextFormat extends GraphNode {
    public ContextFormat(Object... inputs) {
        super(inputs);
    }
}
