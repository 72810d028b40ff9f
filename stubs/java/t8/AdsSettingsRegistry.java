// Stand-in for the Mobile Ads SDK's flag registry: no remote flags exist, so every flag reads its default.
package t8;

import app.ads.AdsCore;

public final class AdsSettingsRegistry {
    public static final AdsSettingsRegistry instance = new AdsSettingsRegistry();

    public final FlagReader flagReader = new FlagReader();

    private AdsSettingsRegistry() {}

    public static final class FlagReader {
        public boolean read(AdsCore.Flag flag) {
            return flag.getValue();
        }
    }
}
