// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ConsentConfigSetterFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ConsentConfigSetterFactory extends GraphNode {
    public ConsentConfigSetterFactory(Object... inputs) {
        super(inputs);
    }
}
