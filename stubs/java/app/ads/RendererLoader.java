// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RendererLoader): keeps its inputs (see GraphNode).
package app.ads;

public class RendererLoader extends GraphNode {
    public RendererLoader(Object... inputs) {
        super(inputs);
    }
}
