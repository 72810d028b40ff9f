// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (EngineDefaults): keeps its inputs (see GraphNode).
package engine;

import app.ads.GraphNode;

public class EngineDefaults extends GraphNode {
    public static final EngineDefaults INSTANCE = new EngineDefaults("INSTANCE");

    public EngineDefaults(Object... inputs) {
        super(inputs);
    }
}
