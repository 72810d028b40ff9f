// Replacement for Tink's KeyStatusType.
package app.ads;

public enum KeyStatus {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}
