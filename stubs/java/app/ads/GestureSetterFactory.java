// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (GestureSetterFactory): keeps its inputs (see GraphNode).
package app.ads;

public class GestureSetterFactory extends GraphNode {
    public GestureSetterFactory(Object... inputs) {
        super(inputs);
    }
}
