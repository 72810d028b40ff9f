// Replacement for the WhisperLink connection acceptor hook: the HTTP status a server answers an incoming connection with.
package transport;

public interface Acceptor {
    int getAcceptStatus();
}
