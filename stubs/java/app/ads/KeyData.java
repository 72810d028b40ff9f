// Replacement for Tink's key data as read by a key handle: type URL, serialized value and output prefix type.
package app.ads;

import java.util.Objects;

import app.proto.ByteSequence;

public final class KeyData {
    private final String typeUrl;
    private final ByteSequence value;
    /**
     * Tink's KeyData holds a key material type, while its output prefix type sits on Keyset.Key.
     */
    private final OutputPrefixType outputPrefixType;

    public KeyData(String typeUrl, ByteSequence value, OutputPrefixType outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
    }

    public String typeUrl() {
        return typeUrl;
    }

    public ByteSequence value() {
        return value;
    }

    public OutputPrefixType outputPrefixType() {
        return outputPrefixType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyData)) return false;
        KeyData k = (KeyData) o;
        return typeUrl.equals(k.typeUrl) && value.equals(k.value) && outputPrefixType == k.outputPrefixType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeUrl, value, outputPrefixType);
    }
}
