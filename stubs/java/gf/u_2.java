// Replacement for kotlin.jvm.internal.TypeIntrinsics under its renamed name gf.u_2: asMutableCollection (a) and asMutableMap (b).
package gf;

import java.util.Collection;
import java.util.Map;

public final class u_2 {
    private u_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Collection<T> a(Object obj) {
        // Kotlin also rejects read-only Kotlin collections; this stub only checks for Collection.
        if (obj != null && !(obj instanceof Collection)) {
            throw new ClassCastException(obj.getClass().getName() + " cannot be cast to kotlin.collections.MutableCollection");
        }
        return (Collection<T>) obj;
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> b(Object obj) {
        if (obj != null && !(obj instanceof Map)) {
            throw new ClassCastException(obj.getClass().getName() + " cannot be cast to kotlin.collections.MutableMap");
        }
        return (Map<K, V>) obj;
    }
}
