// Replacement for Guava's RegularImmutableList (renamed app.ads.FixedList): a read-only list over a copied array; count = its size.
package app.ads;

import java.util.Arrays;

import app.proto.ImmutableList;

public final class FixedList extends ImmutableList {
    public static final FixedList EMPTY = new FixedList(new Object[0]);

    private final Object[] elements;
    public final int count;

    /**
     * Copies and null-checks the array itself, whereas Guava's RegularImmutableList stores an
     * array its callers already checked.
     */
    public FixedList(Object[] elements) {
        for (Object e : elements) {
            if (e == null) throw new NullPointerException("FixedList holds no nulls");
        }
        this.elements = Arrays.copyOf(elements, elements.length);
        this.count = this.elements.length;
    }

    public static FixedList of(Object... elements) {
        return elements.length == 0 ? EMPTY : new FixedList(elements);
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + count);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return count;
    }
}
