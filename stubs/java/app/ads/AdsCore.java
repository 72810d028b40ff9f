// Stand-in for the Mobile Ads SDK's flag core: keeps the application context and names the flags (no remote values: defaults apply).
package app.ads;

import android.content.Context;

public final class AdsCore {
    public static final Flag BG_INIT_FLAG = new Flag("gads:init:init_on_bg_thread", false);
    private static Context appContext;

    private AdsCore() {}

    public static synchronized void initialize(Context context) {
        if (appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** A named switch with its default value. */
    public static final class Flag {
        public final String name;
        private final boolean defaultValue;

        public Flag(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public boolean getValue() {
            return defaultValue;
        }
    }
}
