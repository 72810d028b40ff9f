// Replacement for kotlin.text.StringsKt.substring(IntRange) as a function object, under its renamed name strings.RangeToSubstring.
package strings;

import functional.Function1;
import kotlin.ranges.IntRange;

/** Maps a range of indices of {@code text} to that part of it. */
public final class RangeToSubstring implements Function1<IntRange, String> {
    public final CharSequence text;

    public RangeToSubstring(CharSequence text) {
        this.text = text;
    }

    @Override
    public String apply(IntRange range) {
        return text.subSequence(range.getFirst(), range.getLast() + 1).toString();
    }
}
