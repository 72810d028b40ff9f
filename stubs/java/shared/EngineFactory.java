// Replacement for the ads JS helper's engine factory interface.
package shared;

public interface EngineFactory {
    Engine createEngine();
}
