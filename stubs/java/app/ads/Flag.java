// Replacement for Google Mobile Ads' flag (zzbbr): a named setting with its default value.
package app.ads;

public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
