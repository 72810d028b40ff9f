/*
 * Walks a list with a cursor position that runs from 0 to size. next reads at the position and
 * then moves it up, while previous moves it down and then reads. The elements are reached through
 * ImmutableListIterator's items, and add and set always throw.
 */
package app.proto;

import app.util.Checks;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends AbstractListIterator implements ListIterator {
    public final int size;
    public int position;

    public IndexedListIterator(int size, int position) {
        // The start position is checked against size before either field is set; a position equal
        // to size leaves hasNext false at once.
        Checks.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment reads the current slot first: with size 3 and position 0, three calls
        // return items 0, 1 and 2 and leave position at 3.
        return ((ImmutableListIterator) this).items.get(this.position++);
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement means that previous, called right after next, returns the same element
        // again.
        return ((ImmutableListIterator) this).items.get(--this.position);
    }
}
