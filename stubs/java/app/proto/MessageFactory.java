// Replacement for protobuf-lite's MessageLiteOrBuilder marker.
package app.proto;

public interface MessageFactory {
}
