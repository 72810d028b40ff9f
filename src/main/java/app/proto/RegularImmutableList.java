/*
 * Shows every other slot of a shared array as a list: element i is read from elements[2*i +
 * offset], so offset 0 gives slots 0, 2 and 4, and offset 1 gives 1, 3 and 5.
 */
package app.proto;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public RegularImmutableList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        app.util.Checks.checkElementIndex(i, length);
        // For i 2 and offset 1 this reads slot 5. A null found there fails with
        // NullPointerException.
        Object obj = elements[i + i + offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return length;
    }
}
