// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (NpaSetterFactory): keeps its inputs (see GraphNode).
package app.ads;

public class NpaSetterFactory extends GraphNode {
    public NpaSetterFactory(Object... inputs) {
        super(inputs);
    }
}
