// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (BoundTaskFactory): keeps its inputs (see GraphNode).
package wiring;

import app.ads.GraphNode;

public class BoundTaskFactory extends GraphNode {
    public BoundTaskFactory(Object... inputs) {
        super(inputs);
    }
}
