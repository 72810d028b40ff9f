// Replacement for kotlin.collections.CollectionsKt.joinTo under its renamed name iterables.IterableJoining.
package iterables;

import java.io.IOException;
import java.io.UncheckedIOException;

import functional.Function1;

public final class IterableJoining {
    private IterableJoining() {
    }

    /**
     * Appends the elements to {@code buffer}: prefix, elements separated by {@code separator}
     * (at most {@code limit} of them when limit >= 0, then {@code truncated}), postfix. Elements
     * go through {@code transform} when given, else as text.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <A extends Appendable> A joinTo(Iterable<?> elements, A buffer, CharSequence separator, CharSequence prefix,
                                                  CharSequence postfix, int limit, CharSequence truncated, Function1 transform) {
        try {
            buffer.append(prefix);
            int count = 0;
            for (Object element : elements) {
                if (++count > 1) {
                    buffer.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    buffer.append(truncated);
                    break;
                }
                if (transform != null) {
                    buffer.append((CharSequence) transform.apply(element));
                } else if (element == null || element instanceof CharSequence) {
                    buffer.append((CharSequence) element);
                } else if (element instanceof Character) {
                    buffer.append((Character) element);
                } else {
                    buffer.append(String.valueOf(element));
                }
            }
            buffer.append(postfix);
            return buffer;
        } catch (IOException e) {
            // Java needs the wrap here; Kotlin's joinTo lets the IOException itself propagate.
            throw new UncheckedIOException(e);
        }
    }
}
