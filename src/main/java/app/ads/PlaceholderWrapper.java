package app.ads;

public final class PlaceholderWrapper extends SettingsMessage implements SettingsMessageOrBuilder {
    /**
     * This constructor always throws.
     */
    public PlaceholderWrapper() {
        super(null);
        throw null;
    }

    public PlaceholderWrapper(ExtensionRegistry tag) {
        super(Settings.defaultInstance());
    }
}
