// Replacement for Tink's OutputPrefixType.
package app.ads;

public enum OutputPrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
