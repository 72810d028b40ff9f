// Replacement for protobuf-lite's CodedOutputStream.ArrayEncoder: writes into a fixed byte array.
package app.proto;

public class ArrayCodedOutput extends CodedOutput {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public ArrayCodedOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    @Override
    public void writeRawByte(byte value) {
        if (position >= limit) {
            throw new IndexOutOfBoundsException("Out of space: position " + position + ", limit " + limit);
        }
        buffer[position++] = value;
    }
}
