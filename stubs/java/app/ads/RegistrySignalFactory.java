// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RegistrySignalFactory): keeps its inputs (see GraphNode).
package app.ads;

public class RegistrySignalFactory extends GraphNode {
    public RegistrySignalFactory(Object... inputs) {
        super(inputs);
    }
}
