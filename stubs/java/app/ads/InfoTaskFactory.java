// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (InfoTaskFactory): keeps its inputs (see GraphNode).
package app.ads;

public class InfoTaskFactory extends GraphNode {
    public InfoTaskFactory(Object... inputs) {
        super(inputs);
    }
}
