// Replacement for the AndroidAsync AsyncSocket CastManager names as transport.Channel: an open byte stream to the TV.
package transport;

public interface Channel {
    boolean isOpen();

    void close();

    /** Queues payload for writing; a write failure closes the channel. */
    void send(Payload payload);
}
