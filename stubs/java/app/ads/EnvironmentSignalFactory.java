// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (EnvironmentSignalFactory): keeps its inputs (see GraphNode).
package app.ads;

public class EnvironmentSignalFactory extends GraphNode {
    public EnvironmentSignalFactory(Object... inputs) {
        super(inputs);
    }
}
