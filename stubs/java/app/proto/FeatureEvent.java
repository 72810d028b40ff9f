// Replacement for play-services-cast's feature usage codes (the one recorded here).
package app.proto;

public enum FeatureEvent {
    CAST_TRANSFER_TO_LOCAL_ENABLED
}
