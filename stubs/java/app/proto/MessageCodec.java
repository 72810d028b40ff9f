// Replacement for protobuf-lite's Schema as used by the writer: sizes and writes one message.
package app.proto;

public interface MessageCodec {
    int getSerializedSize(Object message);

    void writeTo(Object message, MessageMarker writer);
}
