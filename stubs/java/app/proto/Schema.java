// Replacement for protobuf-lite's Schema interface (the operations MessageSchema implements).
package app.proto;

public interface Schema extends MessageCodec {
    void mergeFrom(Object message, Object other);

    boolean equals(Object message, Object other);

    int hashCode(Object message);

    Object newInstance();

    void makeImmutableMessage(Object message);

    boolean isInitialized(Object message);
}
