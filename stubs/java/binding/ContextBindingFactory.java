// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ContextBindingFactory): keeps its inputs (see GraphNode).
package binding;

import app.ads.GraphNode;

public class ContextBindingFactory extends GraphNode {
    public ContextBindingFactory(Object... inputs) {
        super(inputs);
    }
}
