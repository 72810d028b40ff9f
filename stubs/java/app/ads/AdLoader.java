// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdLoader): keeps its inputs (see GraphNode).
package app.ads;

public class AdLoader extends GraphNode {
    public AdLoader(Object... inputs) {
        super(inputs);
    }
}
