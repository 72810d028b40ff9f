// Replacement for a Google Mobile Ads internal (payload, name) pair handed to NamedEventListener.
package app.ads;

public class NamedPayload {
    public final Object payload;
    public final String name;

    public NamedPayload(Object payload, String name) {
        this.payload = payload;
        this.name = name;
    }
}
