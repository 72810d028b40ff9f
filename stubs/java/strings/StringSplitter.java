// Replacement for kotlin.text.StringsKt.rangesDelimitedBy under its renamed name strings.StringSplitter.
package strings;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;
import sequences.ItemSequence;

public final class StringSplitter {
    private StringSplitter() {
    }

    /**
     * The ranges of the parts of {@code text} between the delimiters. At each position the first
     * delimiter of the list that matches there is taken. {@code limit} > 0 gives at most that many
     * parts (the last one runs to the end); 0 means no limit.
     */
    public static ItemSequence<IntRange> splitRanges(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
        String source = text.toString();
        return () -> new Iterator<IntRange>() {
            int start = 0;
            int parts = 0;
            boolean done = false;

            @Override
            public boolean hasNext() {
                return !done;
            }

            @Override
            public IntRange next() {
                if (done) {
                    throw new NoSuchElementException();
                }
                parts++;
                int[] match = (limit > 0 && parts >= limit) ? null : find(source, delimiters, start, ignoreCase);
                if (match == null) {
                    done = true;
                    return new IntRange(start, source.length() - 1);
                }
                IntRange range = new IntRange(start, match[0] - 1);
                start = match[0] + match[1];
                return range;
            }
        };
    }

    /** {index, length} of the first delimiter found from {@code from}, or null. */
    private static int[] find(String text, String[] delimiters, int from, boolean ignoreCase) {
        for (int i = from; i <= text.length(); i++) {
            for (String delimiter : delimiters) {
                // Empty delimiters are skipped, so they never split; Kotlin's rangesDelimitedBy
                // matches an empty delimiter at every index.
                if (delimiter.isEmpty()) {
                    continue;
                }
                if (text.regionMatches(ignoreCase, i, delimiter, 0, delimiter.length())) {
                    return new int[]{i, delimiter.length()};
                }
            }
        }
        return null;
    }
}
