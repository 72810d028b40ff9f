// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (CounterFactory): keeps its inputs (see GraphNode).
package app.ads;

public class CounterFactory extends GraphNode {
    public CounterFactory(Object... inputs) {
        super(inputs);
    }
}
