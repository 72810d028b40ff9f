// Replacement for com.google.firebase.components.ComponentFactory (also named sb.d_2 in the code): makes a component's instance.
package components;

public interface InstanceFactory<T> {
    T create(DependencyContainer container);
}
