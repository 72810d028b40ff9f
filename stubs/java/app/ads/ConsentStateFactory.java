// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ConsentStateFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ConsentStateFactory extends GraphNode {
    public ConsentStateFactory(Object... inputs) {
        super(inputs);
    }
}
