// Replacement for dd-plist's BinaryPropertyListParser (renamed q6.b_2): a/b = format version, c = the bytes, d = object reference size,
// e = the object offset table; d(int) reads one object, a copies a byte range, e reads a big-endian unsigned int.
package q6;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class b_2 {
    /** Seconds from 1970-01-01 to 2001-01-01, the epoch of binary plist dates. */
    private static final long EPOCH_2001_MILLIS = 978307200000L;

    public int a;
    public int b;
    public byte[] c;
    public int d;
    public int[] e;

    /** Objects being read right now, to reject a reference cycle instead of recursing forever. */
    private final Set<Integer> inProgress = new HashSet<>();

    /** A copy of bytes[start, end). */
    public static byte[] a(byte[] bytes, int start, int end) {
        if (start < 0 || end > bytes.length || start > end) {
            throw new ArrayIndexOutOfBoundsException("Range " + start + ".." + end + " outside 0.." + bytes.length);
        }
        return Arrays.copyOfRange(bytes, start, end);
    }

    /** bytes[start, end) as a big-endian unsigned number. */
    public static long e(byte[] bytes, int start, int end) {
        // dd-plist masks this result to 32 bits; this stub keeps all 64, so 8-byte fields come
        // back whole and may be negative.
        long value = 0;
        for (int i = start; i < end; i++) {
            value = value << 8 | (bytes[i] & 0xFF);
        }
        return value;
    }

    /** The object with the given index in the offset table. */
    public i_2 d(int objectIndex) throws l_2 {
        if (objectIndex < 0 || objectIndex >= e.length) {
            throw new l_2("The binary property list refers to object " + objectIndex + " of " + e.length + ".");
        }
        if (!inProgress.add(objectIndex)) {
            throw new l_2("The binary property list contains a cyclic reference to object " + objectIndex + ".");
        }
        try {
            return readObject(e[objectIndex]);
        } catch (IndexOutOfBoundsException ex) {
            throw new l_2("The binary property list is truncated inside object " + objectIndex + ".");
        } finally {
            inProgress.remove(objectIndex);
        }
    }

    private i_2 readObject(int offset) throws l_2 {
        int marker = c[offset] & 0xFF;
        int type = marker >> 4;
        int info = marker & 0x0F;
        switch (type) {
            case 0x0:
                if (info == 0x8) return new i_2("boolean", Boolean.FALSE);
                if (info == 0x9) return new i_2("boolean", Boolean.TRUE);
                if (info == 0x0) return null;
                throw new l_2("Unsupported simple object 0x" + Integer.toHexString(marker) + ".");
            case 0x1: {
                int length = 1 << info;
                if (length > 16) throw new l_2("Integer of " + length + " bytes.");
                // 16-byte integers keep their low 8 bytes; 8-byte integers are signed.
                int start = offset + 1 + Math.max(0, length - 8);
                return new i_2("integer", e(c, start, offset + 1 + length));
            }
            case 0x2: {
                int length = 1 << info;
                long bits = e(c, offset + 1, offset + 1 + length);
                if (length == 4) return new i_2("real", (double) Float.intBitsToFloat((int) bits));
                if (length == 8) return new i_2("real", Double.longBitsToDouble(bits));
                throw new l_2("Real number of " + length + " bytes.");
            }
            case 0x3: {
                if (info != 0x3) throw new l_2("Date marker 0x" + Integer.toHexString(marker) + ".");
                double seconds = Double.longBitsToDouble(e(c, offset + 1, offset + 9));
                return new i_2("date", new Date(EPOCH_2001_MILLIS + (long) (seconds * 1000)));
            }
            case 0x4: {
                int[] lengthAndStart = lengthAndStart(info, offset);
                return new i_2("data", a(c, lengthAndStart[1], lengthAndStart[1] + lengthAndStart[0]));
            }
            case 0x5: {
                int[] lengthAndStart = lengthAndStart(info, offset);
                return new i_2("string", new String(c, lengthAndStart[1], lengthAndStart[0], StandardCharsets.US_ASCII));
            }
            case 0x6: {
                int[] lengthAndStart = lengthAndStart(info, offset);
                return new i_2("string", new String(c, lengthAndStart[1], lengthAndStart[0] * 2, StandardCharsets.UTF_16BE));
            }
            case 0x7: {
                int[] lengthAndStart = lengthAndStart(info, offset);
                // dd-plist takes this count as UTF-8 characters and measures their bytes; this
                // stub reads it as a byte count.
                return new i_2("string", new String(c, lengthAndStart[1], lengthAndStart[0], StandardCharsets.UTF_8));
            }
            case 0x8:
                return new i_2("uid", a(c, offset + 1, offset + 2 + info));
            case 0xA: {
                int[] lengthAndStart = lengthAndStart(info, offset);
                List<i_2> array = new ArrayList<>();
                for (int i = 0; i < lengthAndStart[0]; i++) {
                    array.add(d(reference(lengthAndStart[1], i)));
                }
                return new i_2("array", array);
            }
            case 0xB:
            case 0xC: {
                int[] lengthAndStart = lengthAndStart(info, offset);
                Set<i_2> set = new LinkedHashSet<>();
                for (int i = 0; i < lengthAndStart[0]; i++) {
                    set.add(d(reference(lengthAndStart[1], i)));
                }
                return new i_2("set", set);
            }
            case 0xD: {
                int[] lengthAndStart = lengthAndStart(info, offset);
                int count = lengthAndStart[0];
                Map<String, i_2> dict = new LinkedHashMap<>();
                // All key references come first, then the value references in the same order.
                for (int i = 0; i < count; i++) {
                    i_2 key = d(reference(lengthAndStart[1], i));
                    if (key == null || !(key.value instanceof String)) {
                        throw new l_2("A dictionary key is not a string.");
                    }
                    dict.put((String) key.value, d(reference(lengthAndStart[1], count + i)));
                }
                return new i_2("dict", dict);
            }
            default:
                throw new l_2("Unknown object type 0x" + Integer.toHexString(type) + ".");
        }
    }

    private int reference(int start, int index) {
        int at = start + index * d;
        return (int) e(c, at, at + d);
    }

    /** {count, offset of the content}: the count is the marker's low nibble, or an int object after it when the nibble is 0xF. */
    private int[] lengthAndStart(int info, int offset) throws l_2 {
        if (info != 0xF) {
            return new int[] {info, offset + 1};
        }
        int intMarker = c[offset + 1] & 0xFF;
        if (intMarker >> 4 != 0x1) {
            throw new l_2("The length of an object is not an integer.");
        }
        int intLength = 1 << (intMarker & 0x0F);
        long length = e(c, offset + 2, offset + 2 + intLength);
        if (length > Integer.MAX_VALUE) {
            throw new l_2("Object length " + length + " too large.");
        }
        return new int[] {(int) length, offset + 2 + intLength};
    }
}
