// Replacement for Guava's Splitter.SplittingIterator as copied into Google Mobile Ads (renamed app.ads.yu1): the parts of a text between separators.
package app.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class yu1 implements Iterator<String> {
    private final String separator;
    private final CharSequence toSplit;
    private final boolean omitEmptyStrings;
    private int limit;
    /** Where the search for the next separator starts; -1 once the text is used up. */
    private int offset;
    private String next;

    /** strategy.value: the text the strategy splits on (Splitter.on(String)); it must not be empty. */
    public yu1(platform.info.MultiTypeHolder strategy, ht1 splitter, CharSequence toSplit) {
        this.separator = ((CharSequence) strategy.value).toString();
        if (separator.isEmpty()) {
            throw new IllegalArgumentException("The separator may not be the empty string.");
        }
        this.toSplit = toSplit;
        this.omitEmptyStrings = splitter.omitEmptyStrings;
        this.limit = splitter.limit;
    }

    /**
     * Each part is returned untrimmed, unlike Guava, whose iterator also strips characters the
     * splitter's trimmer matches.
     */
    private String computeNext() {
        int nextStart = offset;
        while (offset != -1) {
            int start = nextStart;
            int end;
            int separatorPosition = toSplit.toString().indexOf(separator, offset);
            if (separatorPosition == -1) {
                end = toSplit.length();
                offset = -1;
            } else {
                end = separatorPosition;
                offset = separatorPosition + separator.length();
            }
            if (omitEmptyStrings && start == end) {
                nextStart = offset;
                continue;
            }
            if (limit == 1) {
                // The last allowed part takes the rest of the text.
                end = toSplit.length();
                offset = -1;
            } else {
                limit--;
            }
            return toSplit.subSequence(start, end).toString();
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        if (next == null) {
            next = computeNext();
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String part = next;
        next = null;
        return part;
    }
}
