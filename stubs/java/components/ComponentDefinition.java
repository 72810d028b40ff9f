// Replacement for com.google.firebase.components.Component (also named sb.a_2 in the code): what a component provides, needs and how it is made.
package components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDefinition<T> {
    public static final int LAZY = 0;
    public static final int ALWAYS_EAGER = 1;
    public static final int EAGER_IN_DEFAULT_APP = 2;
    public static final int VALUE = 0;
    public static final int SET = 1;

    public final String name;
    public final Set<Class<? super T>> providedInterfaces;
    public final Set<Dependency> dependencies;
    public final int instantiation;
    public final int type;
    public final InstanceFactory<T> factory;
    public final Set<Class<?>> publishedEvents;

    public ComponentDefinition(String name, Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies,
                               int instantiation, int type, InstanceFactory<T> factory, Set<Class<?>> publishedEvents) {
        this.name = name;
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }

    @SafeVarargs
    public static <T> Builder<T> builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        return new Builder<>(anInterface, additionalInterfaces);
    }

    public static final class Builder<T> {
        private final Set<Class<? super T>> providedInterfaces = new HashSet<>();
        private final Set<Dependency> dependencies = new HashSet<>();
        /** LAZY, ALWAYS_EAGER or EAGER_IN_DEFAULT_APP. */
        public int instantiation = LAZY;
        /** VALUE or SET (a multi-binding contributes to a set). */
        public int type = VALUE;
        public InstanceFactory<T> factory;

        @SafeVarargs
        Builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
            providedInterfaces.add(anInterface);
            providedInterfaces.addAll(Arrays.asList(additionalInterfaces));
        }

        public Builder<T> add(Dependency dependency) {
            if (providedInterfaces.contains(dependency.anInterface)) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            dependencies.add(dependency);
            return this;
        }

        /**
         * Instantiation comes from a public field, without the check Firebase's alwaysEager() and
         * eagerInDefaultApp() make that it is set only once.
         */
        public ComponentDefinition<T> build() {
            if (factory == null) throw new IllegalStateException("Missing required property: factory.");
            return new ComponentDefinition<>(null, new HashSet<>(providedInterfaces), new HashSet<>(dependencies),
                    instantiation, type, factory, new HashSet<>());
        }
    }
}
