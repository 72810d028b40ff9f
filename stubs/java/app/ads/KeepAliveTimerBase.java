// Replacement for the ads transport's the keep-alive timer of a connection.
package app.ads;

public interface KeepAliveTimerBase {
    void release();
}
