// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ContextSettingsFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ContextSettingsFactory extends GraphNode {
    public ContextSettingsFactory(Object... inputs) {
        super(inputs);
    }
}
