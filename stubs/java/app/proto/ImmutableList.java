// Replacement for Guava's ImmutableList: a read-only random-access list.
package app.proto;

import java.util.AbstractList;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractList implements RandomAccess {
    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }
}
