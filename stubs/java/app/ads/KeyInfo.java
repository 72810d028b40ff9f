// Replacement for Tink's Keyset.Key as read when adding a primitive: status, prefix type, id and key data.
package app.ads;

public final class KeyInfo {
    private final KeyData keyData;
    private final KeyStatus status;
    private final int keyId;

    public KeyInfo(KeyData keyData, KeyStatus status, int keyId) {
        this.keyData = keyData;
        this.status = status;
        this.keyId = keyId;
    }

    public KeyStatus status() {
        return status;
    }

    public OutputPrefixType outputPrefixType() {
        return keyData.outputPrefixType();
    }

    public int keyId() {
        return keyId;
    }

    public KeyData keyData() {
        return keyData;
    }
}
