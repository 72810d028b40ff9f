// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AdRequestParams): keeps its inputs (see GraphNode).
package request;

import app.ads.GraphNode;

public class AdRequestParams extends GraphNode {
    public AdRequestParams(Object... inputs) {
        super(inputs);
    }
}
