// Replacement for protobuf-lite's UnsafeUtil: field access by offset through sun.misc.Unsafe, byte-order aware.
package app.proto;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

public final class UnsafeUtil {
    public static final Unsafe UNSAFE = loadUnsafe();
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private UnsafeUtil() {}

    /**
     * This reads only the field named theUnsafe, and any exception other than
     * ReflectiveOperationException, such as a SecurityException, escapes class initialization.
     * protobuf-lite's UnsafeUtil instead scans every declared field for an Unsafe instance and
     * returns null on any Throwable.
     */
    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }

    // A byte at offset within the int-aligned word at (offset & ~3); big-endian words hold byte 0 in the top bits.
    public static void putByteBigEndian(Object target, long offset, byte value) {
        long word = offset & ~3L;
        int shift = ((~((int) offset)) & 3) << 3;
        int old = UNSAFE.getInt(target, word);
        UNSAFE.putInt(target, word, (old & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        long word = offset & ~3L;
        int shift = (((int) offset) & 3) << 3;
        int old = UNSAFE.getInt(target, word);
        UNSAFE.putInt(target, word, (old & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static boolean getBooleanBigEndian(Object target, long offset) {
        return ((UNSAFE.getInt(target, offset & ~3L) >>> (((~((int) offset)) & 3) << 3)) & 0xFF) != 0;
    }

    public static boolean getBooleanLittleEndian(Object target, long offset) {
        return ((UNSAFE.getInt(target, offset & ~3L) >>> ((((int) offset) & 3) << 3)) & 0xFF) != 0;
    }
}
