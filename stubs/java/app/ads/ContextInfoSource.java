// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ContextInfoSource): keeps its inputs (see GraphNode).
package app.ads;

public class ContextInfoSource extends GraphNode {
    public ContextInfoSource(Object... inputs) {
        super(inputs);
    }
}
