// Replacement for kotlin.jvm.internal.Lambda under its renamed name functions.ArityLambda: a lambda that knows its arity.
package functions;

public abstract class ArityLambda {
    private final int arity;

    protected ArityLambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
