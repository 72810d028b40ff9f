// Replacement for the WhisperLink transport feature interface: a named communication channel that can be started, stopped and ordered.
package transport;

public interface ManagedTransport extends Comparable<Object> {
    String getName();

    boolean isReady();

    void start();

    void stop();

    Codec getCodec();
}
