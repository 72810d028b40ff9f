// Replacement for a Google Mobile Ads internal holder of the client a callback reports to.
package app.ads;

public class ClientWrapper {
    public final Object client;

    public ClientWrapper(Object client) {
        this.client = client;
    }
}
