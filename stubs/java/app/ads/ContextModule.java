// Replacement for Google Mobile Ads' context module: the root context of a request graph.
package app.ads;

public class ContextModule extends GraphNode {
    public RootContext rootContext;

    public ContextModule(Object... inputs) {
        super(inputs);
    }
}
