// Replacement for the ads transport's a pooled connection, returned when the request completes.
package app.ads;

public interface PoolConnection {
    void complete();
}
