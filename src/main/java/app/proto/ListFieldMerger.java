/*
 * Merges and freezes repeated fields held as MutableRandomAccessList objects, which are read and
 * written at a raw offset through UnsafeUtil.
 */
package app.proto;

import java.util.List;

public final class ListFieldMerger extends FieldMerger {
    /**
     * Does not empty the list; it marks the stored list immutable in place.
     */
    @Override
    public final void clearField(Object message, long offset) {
        ((MutableRandomAccessList) UnsafeUtil.getObject(message, offset)).makeImmutable();
    }

    @Override
    public final void mergeField(Object message, Object other, long offset) {
        MutableRandomAccessList mutableRandomAccessList = (MutableRandomAccessList) UnsafeUtil.getObject(message, offset);
        List mutableRandomAccessList2 = (MutableRandomAccessList) UnsafeUtil.getObject(other, offset);
        int size = mutableRandomAccessList.size();
        int size2 = mutableRandomAccessList2.size();
        // Appends only when both lists have items; a frozen target is first copied with room for
        // both, so 2 and 3 items give capacity 5.
        if (size > 0 && size2 > 0) {
            if (!mutableRandomAccessList.isMutable()) {
                mutableRandomAccessList = mutableRandomAccessList.mutableCopyWithCapacity(size2 + size);
            }
            mutableRandomAccessList.addAll(mutableRandomAccessList2);
        }
        // An empty target adopts the other message's list object itself, so the two messages then
        // share it.
        if (size > 0) {
            mutableRandomAccessList2 = mutableRandomAccessList;
        }
        UnsafeUtil.putObject(message, offset, mutableRandomAccessList2);
    }
}
