// Replacement for protobuf-lite's AbstractMessageLite (message side): a message that caches its serialized size.
package app.proto;

public abstract class BaseMessage implements SerializableMessage {
    private int memoizedSize = -1;

    public int getSerializedSize(MessageCodec schema) {
        if (memoizedSize < 0) {
            memoizedSize = schema.getSerializedSize(this);
        }
        return memoizedSize;
    }
}
