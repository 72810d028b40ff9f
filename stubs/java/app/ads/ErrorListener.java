// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ErrorListener): keeps its inputs (see GraphNode).
package app.ads;

public class ErrorListener extends GraphNode {
    public ErrorListener(Object... inputs) {
        super(inputs);
    }
}
