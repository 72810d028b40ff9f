// Replacement for protobuf-lite's ExtensionSchema: the extension set of an extendable message.
package app.proto;

public abstract class ExtensionSchema {
    public abstract boolean hasExtensions(MessageInfo defaultInstance);

    public abstract Object getExtensions(Object message);

    public abstract void makeImmutable(Object message);
}
