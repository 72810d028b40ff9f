// Replacement for the hash builder generated Thrift structs use (commons-lang HashCodeBuilder, 17 / 37).
package app.core;

import java.util.Arrays;

public class HashBuilder {
    private static final int MULTIPLIER = 37;
    public int total = 17;

    public HashBuilder appendBoolean(boolean value) {
        total = total * MULTIPLIER + (value ? 0 : 1);
        return this;
    }

    public HashBuilder appendInt(int value) {
        total = total * MULTIPLIER + value;
        return this;
    }

    public HashBuilder appendObject(Object value) {
        int h;
        if (value == null) {
            h = 0;
        } else if (value instanceof Object[]) {
            // Arrays hash through java.util.Arrays; HashCodeBuilder appends each element instead.
            h = Arrays.deepHashCode((Object[]) value);
        } else if (value instanceof byte[]) {
            h = Arrays.hashCode((byte[]) value);
        } else if (value instanceof int[]) {
            h = Arrays.hashCode((int[]) value);
        } else if (value instanceof long[]) {
            h = Arrays.hashCode((long[]) value);
        } else {
            h = value.hashCode();
        }
        total = total * MULTIPLIER + h;
        return this;
    }

    @Override
    public int hashCode() {
        return total;
    }
}
