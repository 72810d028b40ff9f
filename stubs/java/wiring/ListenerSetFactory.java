// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ListenerSetFactory): keeps its inputs (see GraphNode).
package wiring;

import app.ads.GraphNode;

public class ListenerSetFactory extends GraphNode {
    public ListenerSetFactory(Object... inputs) {
        super(inputs);
    }
}
