// Replacement for protobuf-lite's Internal.EnumVerifier marker.
package app.proto;

public interface EnumVerifier {
}
