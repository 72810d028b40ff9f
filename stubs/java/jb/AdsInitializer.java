// Stand-in for an ad network's initialiser: there is no ad network to reach, so start() only records that it ran.
package jb;

import android.content.Context;

public final class AdsInitializer {
    private static volatile boolean started;

    private AdsInitializer() {}

    public static final class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void start() {
            started = true;
        }
    }
}
