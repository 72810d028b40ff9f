/*
 * Implements Schema for one message type. Field work goes to a FieldAccessor, which moves a value
 * into and out of a message object, and extension work goes to an ExtensionSchema. Whether
 * extensions apply is decided once in the constructor from the MessageInfo and cached in
 * hasExtensions. The merge, equality, hashing and size methods first handle the accessor's value
 * and only then check that flag.
 */
package app.proto;

public final class MessageSchema implements Schema {
    public final FieldAccessor schema;
    public final boolean hasExtensions;
    public final ExtensionSchema extensions;
    public final MessageInfo messageInfo;

    @Override
    public final void mergeFrom(Object obj, Object obj2) {
        FieldAccessor fieldAccessor = schema;
        Class cls = SchemaUtil.generatedMessageClass;
        // Reads the accessor value from both messages, merges the second into the first and stores
        // the result back into obj.
        fieldAccessor.setToMessage(obj, fieldAccessor.merge(fieldAccessor.getFromMessage(obj), fieldAccessor.getFromMessage(obj2)));
        if (hasExtensions) {
            extensions.getExtensions(obj2);
            throw null;
        }
    }

    public MessageSchema(FieldAccessor schema, ExtensionSchema extensions, MessageInfo messageInfo) {
        this.schema = schema;
        // Computed once here, so later calls never ask the extension schema again whether this
        // message type has extensions.
        hasExtensions = extensions.hasExtensions(messageInfo);
        this.extensions = extensions;
        this.messageInfo = messageInfo;
    }

    @Override
    public final boolean equals(Object obj, Object obj2) {
        FieldAccessor fieldAccessor = schema;
        // Messages are unequal as soon as their accessor values differ by equals; extensions are
        // consulted only after this check passes.
        if (!fieldAccessor.getFromMessage(obj).equals(fieldAccessor.getFromMessage(obj2))) {
            return false;
        }
        if (hasExtensions) {
            extensions.getExtensions(obj);
            extensions.getExtensions(obj2);
            throw null;
        }
        return true;
    }

    @Override
    public final int hashCode(Object obj) {
        FieldAccessor fieldAccessor = schema;
        int hashCode = fieldAccessor.getFromMessage(obj).hashCode();
        if (hasExtensions) {
            extensions.getExtensions(obj);
            throw null;
        }
        return hashCode;
    }

    @Override
    public final Object newInstance() {
        MessageInfo info = messageInfo;
        // A generated message creates its own mutable instance; any other MessageInfo is built
        // through its builder with buildPartial.
        if (info instanceof GeneratedMessageLite) {
            return ((GeneratedMessageLite) info).newMutableInstance();
        }
        return ((AbstractMessageLite) info.newBuilderForType()).buildPartial();
    }

    @Override
    public final void writeTo(Object obj, MessageMarker writer) {
        extensions.getExtensions(obj);
        throw null;
    }

    @Override
    public final int getSerializedSize(Object obj) {
        FieldAccessor fieldAccessor = schema;
        int size = fieldAccessor.getSerializedSize(fieldAccessor.getFromMessage(obj));
        if (hasExtensions) {
            extensions.getExtensions(obj);
            throw null;
        }
        return size;
    }

    @Override
    public final void makeImmutableMessage(Object obj) {
        // Both the field accessor and the extension schema are made immutable for obj.
        schema.makeImmutable(obj);
        extensions.makeImmutable(obj);
    }

    @Override
    public final boolean isInitialized(Object obj) {
        extensions.getExtensions(obj);
        throw null;
    }
}
