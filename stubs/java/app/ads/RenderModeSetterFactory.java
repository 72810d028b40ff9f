// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (RenderModeSetterFactory): keeps its inputs (see GraphNode).
package app.ads;

public class RenderModeSetterFactory extends GraphNode {
    public RenderModeSetterFactory(Object... inputs) {
        super(inputs);
    }
}
