// Replacement for protobuf-lite's UnknownFieldSchema: reads, merges and writes back a message's unknown-field set.
package app.proto;

public abstract class FieldAccessor {
    public abstract Object getFromMessage(Object message);

    public abstract void setToMessage(Object message, Object fields);

    public abstract Object merge(Object fields, Object other);

    public abstract int getSerializedSize(Object fields);

    public abstract void makeImmutable(Object message);
}
