// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (TestModeSetterFactory): keeps its inputs (see GraphNode).
package app.ads;

public class TestModeSetterFactory extends GraphNode {
    public TestModeSetterFactory(Object... inputs) {
        super(inputs);
    }
}
