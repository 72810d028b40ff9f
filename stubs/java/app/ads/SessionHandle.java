// Replacement for the ads transport's the session a request belongs to.
package app.ads;

public interface SessionHandle {
    void finish();
}
