// Replacement for a Google Mobile Ads internal settable future (renamed app.ads.x70): a = set the result, get = wait for it.
package app.ads;

public class x70 extends ChainedFuture {
    /** Sets the result; false when the future is already done. */
    public boolean a(Object value) {
        return set(value);
    }
}
