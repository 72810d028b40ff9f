// Replacement for Guava's Splitter.Strategy as copied into Google Mobile Ads (renamed app.ads.cv1): a = the parts of a text for a splitter.
package app.ads;

import java.util.Iterator;

public interface cv1 {
    Iterator a(ht1 splitter, CharSequence toSplit);
}
