// Replacement for Guava's UnmodifiableIterator: an iterator whose remove() is unsupported.
package app.proto;

import java.util.Iterator;

public abstract class AbstractListIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
