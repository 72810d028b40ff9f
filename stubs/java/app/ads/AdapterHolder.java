// Replacement for Google Mobile Ads' holder of a mediation adapter instance.
package app.ads;

public class AdapterHolder {
    public Object adapter;

    public AdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
