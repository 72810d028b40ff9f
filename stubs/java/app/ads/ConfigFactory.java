// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ConfigFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ConfigFactory extends GraphNode {
    public ConfigFactory(Object... inputs) {
        super(inputs);
    }
}
