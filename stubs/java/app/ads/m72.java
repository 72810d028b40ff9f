// Replacement for Tink's ProtoKeySerialization (renamed app.ads.m72): a key's KeyData proto with its type URL as object identifier.
package app.ads;

public final class m72 {
    /** The object identifier: the type URL as bytes. */
    public final tc2 a;
    /** The serialized key. */
    public final cb2 b;

    public m72(cb2 keyData, tc2 objectIdentifier) {
        this.b = keyData;
        this.a = objectIdentifier;
    }
}
