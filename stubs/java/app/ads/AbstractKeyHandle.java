// Replacement for Tink's KeyHandle base: whether the key has an output prefix.
package app.ads;

public abstract class AbstractKeyHandle {
    public abstract boolean isEnabled();
}
