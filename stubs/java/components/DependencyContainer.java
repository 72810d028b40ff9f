// Replacement for com.google.firebase.components.ComponentContainer (also named sb.b_2 / sb.v_2 in the code): hands out dependencies.
package components;

public interface DependencyContainer {
    <T> T get(Class<T> anInterface);
}
