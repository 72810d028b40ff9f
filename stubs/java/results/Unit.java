// Replacement for kotlin.Unit under its renamed name results.Unit: only the members the app uses.
package results;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
