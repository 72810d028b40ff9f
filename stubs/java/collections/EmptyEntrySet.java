// Replacement for protobuf-lite's SmallSortedMap.EmptySet: the shared empty set of map entries.
package collections;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class EmptyEntrySet extends AbstractSet<Map.Entry> {
    public static final EmptyEntrySet INSTANCE = new EmptyEntrySet();

    private EmptyEntrySet() {}

    @Override
    public Iterator<Map.Entry> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
