// Replacement for dd-plist's NSObject (renamed q6.i_2): one property list value, kept as its type name and a Java value
// (dict: Map<String, i_2>, array: List<i_2>, set: Set<i_2>, string: String, integer: Long, real: Double, boolean: Boolean,
// data and uid: byte[], date: java.util.Date).
package q6;

import java.util.Arrays;
import java.util.Objects;

/**
 * One class with a type name stands in for dd-plist's NSObject subclasses.
 */
public final class i_2 {
    public final String type;
    public final Object value;

    public i_2(String type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof i_2)) {
            return false;
        }
        i_2 that = (i_2) other;
        if (!type.equals(that.type)) {
            return false;
        }
        if (value instanceof byte[] && that.value instanceof byte[]) {
            return Arrays.equals((byte[]) value, (byte[]) that.value);
        }
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + (value instanceof byte[] ? Arrays.hashCode((byte[]) value) : Objects.hashCode(value));
    }

    @Override
    public String toString() {
        return value instanceof byte[] ? type + Arrays.toString((byte[]) value) : String.valueOf(value);
    }
}
