// Replacement for a dependency module carrying a config value (renamed app.ads.ConfigModule).
package app.ads;

public final class ConfigModule {
    public final int value;

    public ConfigModule(int value) {
        this.value = value;
    }
}
