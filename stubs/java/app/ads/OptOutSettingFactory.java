// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (OptOutSettingFactory): keeps its inputs (see GraphNode).
package app.ads;

public class OptOutSettingFactory extends GraphNode {
    public OptOutSettingFactory(Object... inputs) {
        super(inputs);
    }
}
