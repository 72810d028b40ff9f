// Replacement for a Google Mobile Ads internal clock source (a graph node over the app context).
package app.ads;

public class ClockSource extends GraphNode {
    public ClockSource(Object... inputs) {
        super(inputs);
    }
}
