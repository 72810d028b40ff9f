// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (StaticSignalSource): keeps its inputs (see GraphNode).
package sources;

import app.ads.GraphNode;

public class StaticSignalSource extends GraphNode {
    public static final StaticSignalSource INSTANCE = new StaticSignalSource("INSTANCE");

    public StaticSignalSource(Object... inputs) {
        super(inputs);
    }
}
