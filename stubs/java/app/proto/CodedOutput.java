// Replacement for protobuf-lite's CodedOutputStream: wire-format writing (tags, varints, length-delimited bytes).
package app.proto;

public abstract class CodedOutput {
    /** The message writer wrapping this stream. */
    public MessageWriter writer;

    public abstract void writeRawByte(byte value);

    public void writeVarint32(int value) {
        while ((value & ~0x7F) != 0) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }

    public void writeBytes(int fieldNumber, ByteSequence value) {
        writeTag(fieldNumber, 2);
        writeVarint32(value.size());
        for (int i = 0; i < value.size(); i++) {
            writeRawByte(value.byteAt(i));
        }
    }
}
