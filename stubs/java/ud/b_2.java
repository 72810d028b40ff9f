// Replacement for the inflater's growable byte buffer with LSB-first bit reading (renamed ud.b_2): c = the ByteBuffer, b = bytes used.
package ud;

import java.nio.ByteBuffer;

public class b_2 {
    public Object c;
    public int b;

    public b_2(int capacity) {
        this.c = ByteBuffer.allocate(capacity);
    }

    /** Wraps data (all of it counts as used). */
    public b_2(byte[] data) {
        this.c = ByteBuffer.wrap(data);
        ((ByteBuffer) c).position(data.length);
        this.b = data.length;
    }

    private ByteBuffer buf() {
        return (ByteBuffer) c;
    }

    /** Bit bitIndex (LSB first within each byte). */
    public boolean c(int bitIndex) {
        return ((buf().get(bitIndex >>> 3) >> (bitIndex & 7)) & 1) != 0;
    }

    /** Reads count bits LSB first from bitIndex[0] and moves it on. */
    public int g(int[] bitIndex, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            if (c(bitIndex[0])) value |= 1 << i;
            bitIndex[0]++;
        }
        return value;
    }

    public byte b(int offset) {
        return buf().get(offset);
    }

    /** Grows the buffer to capacity bytes, keeping the used bytes. */
    public void a(int capacity) {
        ByteBuffer old = buf();
        if (capacity <= old.capacity()) return;
        ByteBuffer grown = ByteBuffer.allocate(capacity);
        grown.put(old.array(), 0, b);
        c = grown;
    }

    public void e(int value) {
        if (b + 1 > buf().capacity()) a(b + 1024);
        buf().put(b, (byte) value);
        b++;
        buf().position(b);
    }

    public void f(byte[] bytes) {
        if (b + bytes.length > buf().capacity()) a(b + bytes.length + 1024);
        buf().position(b);
        buf().put(bytes);
        b += bytes.length;
    }
}
