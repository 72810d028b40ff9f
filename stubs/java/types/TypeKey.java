// Replacement for kotlin.reflect.KClass under its renamed name types.TypeKey: a class used as a map key.
package types;

public final class TypeKey<T> {
    public final Class<T> jClass;

    public TypeKey(Class<T> jClass) {
        this.jClass = jClass;
    }

    public boolean isInstance(Object value) {
        return jClass.isInstance(value);
    }

    @Override
    public boolean equals(Object o) {
        // Unlike Kotlin, int and Integer give unequal keys.
        return o instanceof TypeKey && ((TypeKey<?>) o).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return "class " + jClass.getName();
    }
}
