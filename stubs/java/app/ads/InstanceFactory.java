// Replacement for dagger's InstanceFactory: provides one given instance.
package app.ads;

import java.util.Objects;

public final class InstanceFactory implements Factory {
    private final Object instance;

    private InstanceFactory(Object instance) {
        this.instance = instance;
    }

    public static InstanceFactory create(Object instance) {
        return new InstanceFactory(Objects.requireNonNull(instance, "instance cannot be null"));
    }

    /**
     * A null gets a new factory here, whereas dagger returns one shared null factory.
     */
    public static InstanceFactory createNullable(Object instance) {
        return new InstanceFactory(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
