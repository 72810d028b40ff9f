// Replacement for Google Mobile Ads' default RendererDefaults entry of the signals map (a graph node).
package app.ads;

public class RendererDefaults extends GraphNode {
    public static final RendererDefaults INSTANCE = new RendererDefaults();

    public RendererDefaults(Object... inputs) {
        super(inputs);
    }
}
