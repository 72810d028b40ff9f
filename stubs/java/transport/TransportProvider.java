// Replacement for the WhisperLink transport provider interface (a plugin factory): the channels one plugin brings.
package transport;

public interface TransportProvider {
    /** The provider's channels; null when it has none. */
    ManagedTransport[] getChannels();
}
