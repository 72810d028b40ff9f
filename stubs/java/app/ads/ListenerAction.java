// Replacement for Google Mobile Ads' listener action: something done to each registered listener.
package app.ads;

public interface ListenerAction {
    void dispatch(Object listener);
}
