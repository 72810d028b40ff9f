/*
 * Reads and writes primitive values at a raw offset inside an object through sun.misc.Unsafe.
 * Doubles and floats are stored as their long and int bit patterns. Booleans and bytes go through
 * UnsafeUtil helpers, and IS_BIG_ENDIAN chooses which of the two helpers handles them.
 */
package app.proto;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object obj, long j) {
        return Double.longBitsToDouble(unsafe.getLong(obj, j));
    }

    @Override
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(unsafe.getInt(obj, j));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            // A boolean is stored as the byte 1 for true and 0 for false.
            UnsafeUtil.putByteBigEndian(obj, j, z ? (byte) 1 : 0);
        } else {
            UnsafeUtil.putByteLittleEndian(obj, j, z ? (byte) 1 : 0);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(obj, j, b);
        } else {
            UnsafeUtil.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        // doubleToLongBits turns every NaN into one canonical bit pattern, so a NaN's payload is
        // not preserved.
        long doubleToLongBits = Double.doubleToLongBits(d);
        unsafe.putLong(obj, j, doubleToLongBits);
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        // floatToIntBits likewise turns every NaN into a single canonical pattern before the int
        // is written.
        int floatToIntBits = Float.floatToIntBits(f);
        unsafe.putInt(obj, j, floatToIntBits);
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            return UnsafeUtil.getBooleanBigEndian(obj, j);
        }
        return UnsafeUtil.getBooleanLittleEndian(obj, j);
    }
}
