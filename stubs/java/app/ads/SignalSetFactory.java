// Replacement for the dagger factory of Google Mobile Ads' SignalCollection: makes a SignalCollection from its resolved inputs.
package app.ads;

public class SignalSetFactory extends GraphNode {
    public SignalSetFactory(Object... inputs) {
        super(inputs);
    }

    @Override
    public Object get() {
        return new SignalCollection(resolvedInputs().toArray());
    }
}
