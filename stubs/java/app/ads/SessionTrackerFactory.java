// Replacement for the dagger factory of Google Mobile Ads' SessionTracker: makes a SessionTracker from its resolved inputs.
package app.ads;

public class SessionTrackerFactory extends GraphNode {
    public SessionTrackerFactory(Object... inputs) {
        super(inputs);
    }

    @Override
    public Object get() {
        return new SessionTracker(resolvedInputs().toArray());
    }
}
