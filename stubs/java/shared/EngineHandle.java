// Replacement for the ads JS helper's handle on a borrowed engine.
package shared;

public interface EngineHandle {
    void release();
}
