// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ContextInfoFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ContextInfoFactory extends GraphNode {
    public ContextInfoFactory(Object... inputs) {
        super(inputs);
    }
}
