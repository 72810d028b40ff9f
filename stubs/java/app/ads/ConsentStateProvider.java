// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ConsentStateProvider): keeps its inputs (see GraphNode).
package app.ads;

public class ConsentStateProvider extends GraphNode {
    public ConsentStateProvider(Object... inputs) {
        super(inputs);
    }
}
