// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SettingsListener): keeps its inputs (see GraphNode).
package app.ads;

public class SettingsListener extends GraphNode {
    public SettingsListener(Object... inputs) {
        super(inputs);
    }
}
