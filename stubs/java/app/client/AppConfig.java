// Replacement for Google Mobile Ads' client-side flag holder (zzba) as read here: the process's flag values.
package app.client;

import app.ads.FlagStore;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public final FlagStore flags = new FlagStore();

    private AppConfig() {}
}
