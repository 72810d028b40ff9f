// Replacement for a Google Mobile Ads internal holder of the shared JSON writing defaults.
package app.json;

public final class JsonDefaults {
    public static final JsonDefaults INSTANCE = new JsonDefaults();

    /** Indent used when ad JSON is pretty-printed. */
    public final String indent = "  ";

    private JsonDefaults() {}
}
