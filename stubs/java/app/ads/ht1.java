// Replacement for Guava's Splitter as copied into Google Mobile Ads (renamed app.ads.ht1): the options its splitting iterator (yu1) reads.
package app.ads;

public final class ht1 {
    /** Whether empty parts are left out. */
    public boolean omitEmptyStrings;
    /** The most parts to return; the last one runs to the end of the text. */
    public int limit = Integer.MAX_VALUE;
}
