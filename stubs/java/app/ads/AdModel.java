// Replacement for a Google Mobile Ads internal native ad model: its id and whether it is ready.
package app.ads;

public class AdModel {
    public final String id;
    public final boolean ready;

    public AdModel(String id, boolean ready) {
        this.id = id;
        this.ready = ready;
    }
}
