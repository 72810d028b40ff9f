// Replacement for protobuf-lite's FieldSet.FieldDescriptorLite as read here: whether an extension is repeated.
package app.proto;

public interface ExtensionDescriptor {
    boolean isRepeated();
}
