// Replacement for kotlin.enums.EnumEntriesKt under its renamed name strings.StringUtils: enumEntries(array).
package strings;

import collections.enums.EnumEntries;
import collections.enums.EnumEntriesList;

public final class StringUtils {
    private StringUtils() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntriesOf(E[] entries) {
        return new EnumEntriesList<>(entries);
    }
}
