// Replacement for com.google.firebase.components.Dependency (also named sb.k_2 in the code): one interface a component needs.
package components;

public final class Dependency {
    public static final int OPTIONAL = 0;
    public static final int REQUIRED = 1;

    public final Class<?> anInterface;
    public final int type;

    private Dependency(Class<?> anInterface, int type) {
        if (anInterface == null) throw new NullPointerException("Null interface");
        this.anInterface = anInterface;
        this.type = type;
    }

    /** A dependency that must be present. */
    public static Dependency required(Class<?> anInterface) {
        // Only required() exists here, and no injection kind is kept, so equals ignores what
        // Firebase's also compares.
        return new Dependency(anInterface, REQUIRED);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dependency && ((Dependency) o).anInterface == anInterface && ((Dependency) o).type == type;
    }

    @Override
    public int hashCode() {
        return anInterface.hashCode() * 31 + type;
    }

    @Override
    public String toString() {
        return "Dependency{anInterface=" + anInterface + ", type=" + (type == REQUIRED ? "required" : "optional") + "}";
    }
}
