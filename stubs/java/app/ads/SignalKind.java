// Replacement for Google Mobile Ads' keys of the signals map.
package app.ads;

public enum SignalKind {
    SIGNALS, RENDERER
}
