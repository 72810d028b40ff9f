/*
 * Writes message fields through a CodedOutput and links that output back to this writer, so nested
 * codecs receive it through out.writer.
 */
package app.proto;

public final class MessageWriter implements MessageMarker {
    public final CodedOutput output;

    public MessageWriter(CodedOutput limitedCodedInputStream) {
        // Reading the constant triggers class initialization of InternalConstants.
        byte[] bytes = InternalConstants.EMPTY_BYTES;
        this.output = limitedCodedInputStream;
        // writeGroup and writeMessageField pass output.writer to the codec, so this back-link must
        // be set before either is used.
        limitedCodedInputStream.writer = this;
    }

    public final void writeMessage(int i, ByteSequence byteString) {
        this.output.writeBytes(i, byteString);
    }

    public final void writeGroup(int i, Object value, MessageCodec codec) {
        SerializableMessage messageInfo = (SerializableMessage) value;
        CodedOutput out = this.output;
        // Wire types 3 and 4 open and close the group around the nested body, both under the same
        // field number.
        out.writeTag(i, 3);
        codec.writeTo(messageInfo, out.writer);
        out.writeTag(i, 4);
    }

    public final void writeMessageField(int i, Object value, MessageCodec schema) {
        SerializableMessage messageInfo = (SerializableMessage) value;
        // Only works when the output is an ArrayCodedOutput; any other CodedOutput throws
        // ClassCastException here.
        ArrayCodedOutput arrayOutput = (ArrayCodedOutput) this.output;
        // The tag is the field number shifted left three bits with wire type 2, so field 5 gives
        // 42; the body length follows, then the body.
        arrayOutput.writeVarint32((i << 3) | 2);
        arrayOutput.writeVarint32(((BaseMessage) messageInfo).getSerializedSize(schema));
        schema.writeTo(messageInfo, arrayOutput.writer);
    }
}
