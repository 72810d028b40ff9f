// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdOpenListener): keeps its inputs (see GraphNode).
package app.ads;

public class AdOpenListener extends GraphNode {
    public AdOpenListener(Object... inputs) {
        super(inputs);
    }
}
