// Replacement for the WhisperLink feature provider interface: answers which components (features) a platform has.
package platform;

public interface ComponentProvider<T extends PlatformHandle<?>> {
    Callbacks getRegistry();

    <F extends Component> boolean hasComponent(Class<F> interfaceClass);

    <F extends Component> F getComponent(Class<F> interfaceClass);
}
