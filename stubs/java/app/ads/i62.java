// Replacement for Tink's LegacyProtoKey (renamed app.ads.i62): a key kept as its unparsed proto serialization.
package app.ads;

public final class i62 extends h22 {
    /** The serialization this key stands for. */
    public final m72 a;

    public i62(m72 serialization) {
        this.a = serialization;
    }
}
