// Replacement for the WhisperLink platform connection listener: told when the platform connects, loses its connection or discovery stops / fails.
package b5;

public abstract class ConnectionEvents {
    public abstract void onConnected();

    public abstract void onDiscoveryStopped();

    public abstract void onConnectionLost();

    public abstract void onDiscoveryFailure();
}
