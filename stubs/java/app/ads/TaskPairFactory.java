// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (TaskPairFactory): keeps its inputs (see GraphNode).
package app.ads;

public class TaskPairFactory extends GraphNode {
    public TaskPairFactory(Object... inputs) {
        super(inputs);
    }
}
