// Replacement for protobuf-lite's Parser as held by a generated message.
package app.ads;

public interface MessageParser {
}
