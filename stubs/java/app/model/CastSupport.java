// Replacement for play-services-cast's Cast API holder: the options a Cast client is built with.
package app.model;

import android.os.Bundle;

public final class CastSupport {
    private CastSupport() {}

    /** Cast.CastOptions: the device to control, the listener told of its changes, and extra settings. */
    public static final class Options {
        public final Object device;
        public final Object listener;
        public final Bundle extras;

        public Options(Object device, Object listener, Bundle extras) {
            this.device = device;
            this.listener = listener;
            this.extras = extras == null ? new Bundle() : extras;
        }
    }
}
