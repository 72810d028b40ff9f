// Replacement for kotlin.Unit under its renamed name we.NoValue (the "no value" a callback returns): only the members the app uses.
package we;

public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
