// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (FormatParams): keeps its inputs (see GraphNode).
package app.ads;

public class FormatParams extends GraphNode {
    public FormatParams(Object... inputs) {
        super(inputs);
    }
}
