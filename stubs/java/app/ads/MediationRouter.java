// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (MediationRouter): keeps its inputs (see GraphNode).
package app.ads;

public class MediationRouter extends GraphNode {
    public MediationRouter(Object... inputs) {
        super(inputs);
    }
}
