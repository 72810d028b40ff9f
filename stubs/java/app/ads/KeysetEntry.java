// Replacement for Tink's keyset entry: a key's data and id.
package app.ads;

public final class KeysetEntry {
    public final KeyData keyData;
    public final int keyId;

    public KeysetEntry(KeyData keyData, int keyId) {
        this.keyData = keyData;
        this.keyId = keyId;
    }
}
