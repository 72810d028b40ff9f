// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SettingsProviderFactory): keeps its inputs (see GraphNode).
package app.ads;

public class SettingsProviderFactory extends GraphNode {
    public SettingsProviderFactory(Object... inputs) {
        super(inputs);
    }
}
