/*
 * Looks up values in an immutable map whose keys and values sit next to each other in one array,
 * each key at an even index and its value right after it. A map of size 1 compares against its
 * single key directly. Larger maps probe an open-addressed hash table that holds key indexes and
 * is stored as a byte, short or int array.
 */
package app.proto;

import java.util.Objects;

import ads.internal.AdUtils;

public final class RegularImmutableMap extends ImmutableMap {
    public static final RegularImmutableMap EMPTY = new RegularImmutableMap(null, new Object[0], 0);
    public final transient Object hashTable;
    public final transient Object[] alternatingKeysAndValues;
    public final transient int size;

    public RegularImmutableMap(Object obj, Object[] objArr, int i) {
        hashTable = obj;
        alternatingKeysAndValues = objArr;
        size = i;
    }

    @Override
    public final Object get(Object obj) {
        // No key is ever null, so a null key is treated as absent without hashing.
        if (obj == null) {
            return null;
        }
        Object[] objArr = alternatingKeysAndValues;
        if (size == 1) {
            Object key = objArr[0];
            Objects.requireNonNull(key);
            if (key.equals(obj)) {
                Object value = objArr[1];
                Objects.requireNonNull(value);
                return value;
            }
            return null;
        }
        Object table = hashTable;
        // EMPTY has no table, so every lookup on it returns null.
        if (table == null) {
            return null;
        }
        // Open-addressed table holding indexes of keys in alternatingKeysAndValues.
        if (table instanceof byte[]) {
            byte[] bArr = (byte[]) table;
            int length = bArr.length - 1;
            int r = AdUtils.smear(obj.hashCode());
            while (true) {
                // Masking wraps the probe back to slot 0 after the last slot, which needs a
                // power-of-two table length. The loop stops only on a match or an empty slot, so
                // the table must keep at least one empty slot.
                r &= length;
                // The byte is read as unsigned, giving indexes 0 to 254; 255 marks an empty slot.
                int index = bArr[r] & 0xff;
                if (index == 255) {
                    return null;
                }
                if (obj.equals(objArr[index])) {
                    // Keys sit at even indexes, so index ^ 1 is the value beside the key: a key at
                    // 4 has its value at 5.
                    return objArr[index ^ 1];
                }
                r++;
            }
        }
        if (table instanceof short[]) {
            short[] sArr = (short[]) table;
            int length = sArr.length - 1;
            int r = AdUtils.smear(obj.hashCode());
            while (true) {
                r &= length;
                // The char cast reads the short as unsigned, and 0xffff marks an empty slot.
                char index = (char) sArr[r];
                if (index == '\uffff') {
                    return null;
                }
                if (obj.equals(objArr[index])) {
                    return objArr[index ^ 1];
                }
                r++;
            }
        }
        int[] iArr = (int[]) table;
        int length = iArr.length - 1;
        int r = AdUtils.smear(obj.hashCode());
        while (true) {
            r &= length;
            int index = iArr[r];
            // In the int table, -1 marks an empty slot.
            if (index == -1) {
                return null;
            }
            if (obj.equals(objArr[index])) {
                return objArr[index ^ 1];
            }
            r++;
        }
    }

    @Override
    public final int size() {
        return size;
    }
}
