package collections.enums;

import java.io.Serializable;

import collections.BaseList;

/**
 * Implements a [List] backed by an array of enum constants.
 *
 * An element is looked up at the position given by its ordinal.
 * On serialization the list is replaced by an [EnumEntriesSerialized].
 *
 * @param <T> the type of the enum.
 */
public final class EnumEntriesList<T extends Enum<T>>
    extends BaseList
    implements EnumEntries, Serializable {

    public final T[] entries;

    public EnumEntriesList(final T[] entries) {
        super();
        this.entries = entries;
    }

    /**
     * Only the enum class is written, so reading back yields that type's constants at load time,
     * not the stored array.
     */
    private Object writeReplace() {
        return new EnumEntriesSerialized<>(entries);
    }

    @Override
    public int getSize() {
        return entries.length;
    }

    @Override
    public T get(final int index) {
        final int length = entries.length;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return entries[index];
    }

    @Override
    public boolean contains(final Object element) {
        // An in-range ordinal alone is not enough; the identity check rejects a constant of
        // another enum type whose ordinal happens to fit.
        if (!(element instanceof Enum)) return false;
        final Enum<T> enumValue = (Enum<T>)element;
        final int ordinal = enumValue.ordinal();
        final T res = ordinal >= 0 && ordinal <= entries.length - 1 ? entries[ordinal] : null;
        return res == enumValue;
    }

    /**
     * Returns the ordinal only if that slot holds this very constant. For example, ordinal 2 in a
     * five-entry list gives 2 only when entries[2] is the element.
     */
    @Override
    public int indexOf(final Object element) {
        if (!(element instanceof Enum)) return -1;
        final Enum<T> enumValue = (Enum<T>) element;
        int res = -1;
        final int ordinal = enumValue.ordinal();
        T t = null;
        for (int i = 0; i < entries.length; i++) {
            if (i == ordinal) {
                t = entries[i];
                break;
            }
        }
        if (t == enumValue) res = ordinal;
        return res;
    }

    /**
     * Enum constants appear once each, so the last index always equals the first.
     */
    @Override
    public int lastIndexOf(final Object element) {
        if (!(element instanceof Enum)) return -1;
        final Enum<T> enumValue = (Enum<T>) element;
        return indexOf(enumValue);
    }
}
