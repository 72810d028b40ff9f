// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdRequestLoader): keeps its inputs (see GraphNode).
package app.ads;

public class AdRequestLoader extends GraphNode {
    public AdRequestLoader(Object... inputs) {
        super(inputs);
    }
}
