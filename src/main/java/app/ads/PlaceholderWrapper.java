/*
 * Message builder seeded with the default SettingsMessage.
 */
package app.ads;

public final class PlaceholderWrapper extends app.proto.AbstractMessageLite implements SettingsMessageOrBuilder {
    public PlaceholderWrapper() {
        super(null);
        // Always throws NullPointerException; only the ExtensionRegistry constructor produces an
        // instance.
        throw null;
    }

    public PlaceholderWrapper(ExtensionRegistry tag) {
        super(SettingsMessage.getDefaultInstance());
    }
}
