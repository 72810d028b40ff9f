// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ExtraSignalSource): keeps its inputs (see GraphNode).
package extras;

import app.ads.GraphNode;

public class ExtraSignalSource extends GraphNode {
    public static final ExtraSignalSource INSTANCE = new ExtraSignalSource("INSTANCE");

    public ExtraSignalSource(Object... inputs) {
        super(inputs);
    }
}
