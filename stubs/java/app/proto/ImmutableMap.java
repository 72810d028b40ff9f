// Replacement for Guava's ImmutableMap as read here: lookup and size of a read-only map.
package app.proto;

public abstract class ImmutableMap {
    public abstract Object get(Object key);

    public abstract int size();

    public boolean isEmpty() {
        return size() == 0;
    }

    public boolean containsKey(Object key) {
        return get(key) != null;
    }
}
