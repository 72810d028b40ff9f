// Replacement for play-services-cast's message sink of a control channel (renamed app.cast.u_2): a = next request id, b = send text.
package app.cast;

public interface u_2 {
    long a();

    void b(String namespace, String message, long requestId);
}
