// Replacement for the ads JS helper's listener told when no engine could be had.
package shared;

public interface EngineErrorListener {
    void onEngineError();
}
