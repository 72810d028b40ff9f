// Replacement for a JavaScript bridge that dispatches (name, payload) messages.
package remote;

public interface Dispatcher {
    void dispatch(String name, String payload);
}
