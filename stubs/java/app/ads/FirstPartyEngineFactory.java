// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (FirstPartyEngineFactory): keeps its inputs (see GraphNode).
package app.ads;

public class FirstPartyEngineFactory extends GraphNode {
    public FirstPartyEngineFactory(Object... inputs) {
        super(inputs);
    }
}
