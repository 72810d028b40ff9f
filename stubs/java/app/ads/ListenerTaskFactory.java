// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (ListenerTaskFactory): keeps its inputs (see GraphNode).
package app.ads;

public class ListenerTaskFactory extends GraphNode {
    public ListenerTaskFactory(Object... inputs) {
        super(inputs);
    }
}
