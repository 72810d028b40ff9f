// Replacement for protobuf-lite's MessageLite as seen by the writer: a message a schema can serialize.
package app.proto;

public interface SerializableMessage {
}
