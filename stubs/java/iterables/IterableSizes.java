// Replacement for kotlin.collections.CollectionsKt.collectionSizeOrDefault under its renamed name iterables.IterableSizes.
package iterables;

import java.util.Collection;

public final class IterableSizes {
    private IterableSizes() {
    }

    /** The size of a collection, else {@code defaultSize}. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
