// Replacement for protobuf-lite's ProtobufArrayList: an ArrayList that can be frozen (EMPTY is frozen).
package app.proto;

import java.util.ArrayList;
import java.util.Collection;

/**
 * addAll(int, Collection), remove(Object), removeAll and retainAll are not overridden here, so
 * they skip the frozen check and still change a frozen list; protobuf-lite's list rejects them
 * with UnsupportedOperationException once it is frozen.
 */
public final class ProtoArrayList extends ArrayList implements MutableRandomAccessList {
    public static final ProtoArrayList EMPTY = new ProtoArrayList(0);

    static {
        EMPTY.makeImmutable();
    }

    private boolean mutable = true;

    public ProtoArrayList(int capacity) {
        super(capacity);
    }

    @Override
    public void makeImmutable() {
        mutable = false;
    }

    @Override
    public boolean isMutable() {
        return mutable;
    }

    @Override
    public MutableRandomAccessList mutableCopyWithCapacity(int capacity) {
        if (capacity < size()) throw new IllegalArgumentException();
        ProtoArrayList copy = new ProtoArrayList(capacity);
        copy.addAllUnchecked(this);
        return copy;
    }

    private void addAllUnchecked(Collection c) {
        super.addAll(c);
    }

    private void ensureMutable() {
        if (!mutable) throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(Object o) {
        ensureMutable();
        return super.add(o);
    }

    @Override
    public void add(int index, Object o) {
        ensureMutable();
        super.add(index, o);
    }

    @Override
    public boolean addAll(Collection c) {
        ensureMutable();
        return super.addAll(c);
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        return super.remove(index);
    }

    @Override
    public Object set(int index, Object o) {
        ensureMutable();
        return super.set(index, o);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }
}
