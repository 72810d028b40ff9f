// Replacement for the WhisperLink "feature not supported" error: the platform holds no component for the asked interface.
package platform;

public class ComponentNotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ComponentNotFoundException() {
        super("Component not available on this platform");
    }

    public ComponentNotFoundException(String message) {
        super(message);
    }
}
