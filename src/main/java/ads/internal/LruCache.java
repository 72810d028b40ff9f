/*
 * Wraps a LinkedHashMap in access order, so reads move entries to the most-recent end; put rejects
 * null keys and values and returns the previous value.
 */
package ads.internal;

import java.util.LinkedHashMap;

import runtime.KotlinIntrinsics;

public final class LruCache<K, V> {
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);

    public final V put(K k, V v) {
        KotlinIntrinsics.checkNotNull(k, "key");
        KotlinIntrinsics.checkNotNull(v, "value");
        return this.map.put(k, v);
    }
}
