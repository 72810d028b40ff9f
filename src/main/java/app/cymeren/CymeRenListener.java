/*
 * Receives the four connection events that CymeRenPlatform posts to its registered listeners.
 */
package app.cymeren;

public interface CymeRenListener {
    public void onConnected();

    public void onDisconnected();

    public void onFailed();

    public void onSuspended();
}
