// Replacement for Tink's PrimitiveSet.Entry: a primitive with the prefix, status, prefix type, id and type URL of its key.
package app.ads;

public final class PrimitiveEntry {
    public final Object primitive;
    public final PrefixBytes identifier;
    public final KeyStatus status;
    public final OutputPrefixType outputPrefixType;
    public final int keyId;
    public final String typeUrl;

    public PrimitiveEntry(Object primitive, PrefixBytes identifier, KeyStatus status, OutputPrefixType outputPrefixType, int keyId, String typeUrl) {
        this.primitive = primitive;
        this.identifier = identifier;
        this.status = status;
        this.outputPrefixType = outputPrefixType;
        this.keyId = keyId;
        this.typeUrl = typeUrl;
    }
}
