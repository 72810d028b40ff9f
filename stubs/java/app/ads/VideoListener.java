// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (VideoListener): keeps its inputs (see GraphNode).
package app.ads;

public class VideoListener extends GraphNode {
    public VideoListener(Object... inputs) {
        super(inputs);
    }
}
