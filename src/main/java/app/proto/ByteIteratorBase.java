/*
 * Adapts nextByte to the Iterator interface: next returns the byte boxed, and remove always throws
 * UnsupportedOperationException.
 */
package app.proto;

import java.util.Iterator;

public abstract class ByteIteratorBase implements Iterator {
    public abstract byte nextByte();

    @Override
    public final Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
