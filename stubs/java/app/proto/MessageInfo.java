// Replacement for protobuf-lite's MessageLite as seen by the schema code: a message that can make its builder.
package app.proto;

public interface MessageInfo {
    Object newBuilderForType();
}
