// Replacement for the ads JS helper's sandbox engine factory.
package shared;

public class BaseEngineFactory {
    public BaseEngine createEngine() {
        return new BaseEngine();
    }
}
