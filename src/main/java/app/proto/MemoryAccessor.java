/*
 * Abstract base for typed reads and writes of doubles, floats, booleans and bytes at an offset
 * inside an object. It only keeps the Unsafe instance that the subclass uses to perform the
 * access.
 */
package app.proto;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public abstract double getDouble(Object obj, long j);

    public abstract float getFloat(Object obj, long j);

    public abstract void putBoolean(Object obj, long j, boolean z);

    public abstract void putByte(Object obj, long j, byte b);

    public abstract void putDouble(Object obj, long j, double d);

    public abstract void putFloat(Object obj, long j, float f);

    public abstract boolean getBoolean(Object obj, long j);

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }
}
