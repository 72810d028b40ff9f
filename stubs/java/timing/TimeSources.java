// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (TimeSources): keeps its inputs (see GraphNode).
package timing;

import app.ads.GraphNode;

public class TimeSources extends GraphNode {
    public static final TimeSources DEFAULT = new TimeSources("DEFAULT");

    public TimeSources(Object... inputs) {
        super(inputs);
    }
}
