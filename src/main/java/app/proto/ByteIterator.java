/*
 * Iterates a ByteSequence one byte at a time from index 0. The end is fixed at the size read at
 * construction, and nextByte throws NoSuchElementException once position reaches it.
 */
package app.proto;

import java.util.NoSuchElementException;

public final class ByteIterator extends ByteIteratorBase {
    public final ByteSequence source;
    public final int limit;
    public int position = 0;

    public ByteIterator(ByteSequence byteString) {
        super();
        source = byteString;
        limit = byteString.size();
    }

    @Override
    public final byte nextByte() {
        int i = position;
        if (i >= limit) {
            throw new NoSuchElementException();
        }
        position = i + 1;
        return source.byteAt(i);
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }
}
