// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (FirstPartyRenderer): keeps its inputs (see GraphNode).
package app.ads;

public class FirstPartyRenderer extends GraphNode {
    public FirstPartyRenderer(Object... inputs) {
        super(inputs);
    }
}
