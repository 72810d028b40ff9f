// Replacement for the ads JS helper's engine failure.
package shared;

public class EngineException extends Exception {
    public EngineException(String message) {
        super(message);
    }
}
