// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (SettingsLoader): keeps its inputs (see GraphNode).
package app.ads;

public class SettingsLoader extends GraphNode {
    public SettingsLoader(Object... inputs) {
        super(inputs);
    }
}
