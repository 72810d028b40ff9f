// Replacement for Guava's ImmutableList.Itr: an indexed iterator over an ImmutableList.
package app.proto;

public final class ImmutableListIterator extends IndexedListIterator {
    public final ImmutableList items;

    public ImmutableListIterator(ImmutableList items, int position) {
        super(items.size(), position);
        this.items = items;
    }
}
