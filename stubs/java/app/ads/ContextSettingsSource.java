// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ContextSettingsSource): keeps its inputs (see GraphNode).
package app.ads;

public class ContextSettingsSource extends GraphNode {
    public ContextSettingsSource(Object... inputs) {
        super(inputs);
    }
}
