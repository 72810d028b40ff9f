// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (DefaultExtras): keeps its inputs (see GraphNode).
package app.ads;

public class DefaultExtras extends GraphNode {
    public DefaultExtras(Object... inputs) {
        super(inputs);
    }
}
