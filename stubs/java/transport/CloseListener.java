// Replacement for the WhisperLink transport listener: told when a layered transport has finished opening.
package transport;

public interface CloseListener {
    void onTransportOpened();
}
