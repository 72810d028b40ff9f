/*
 * A random-access List that can be frozen in place, asked whether it is still mutable, or copied
 * into a mutable list with a given capacity.
 */
package app.proto;

import java.util.List;
import java.util.RandomAccess;

public interface MutableRandomAccessList
        extends List, RandomAccess {
    void makeImmutable();

    boolean isMutable();

    MutableRandomAccessList mutableCopyWithCapacity(int i);
}
