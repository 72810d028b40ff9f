// Replacement for protobuf-lite's ExtensionRegistryLite (the empty registry; no extensions are registered).
package app.ads;

public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    private ExtensionRegistry() {}
}
