// Replacement for kotlin.collections.AbstractList under its renamed name collections.BaseList: a read-only list over getSize/get.
package collections;

import java.util.AbstractList;

public abstract class BaseList<E> extends AbstractList<E> {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
