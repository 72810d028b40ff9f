// Replacement for the WhisperLink platform initialisation options: the Android context the platform runs in.
package platform;

import android.content.Context;

public class PlatformConfig {
    public Context context;

    public PlatformConfig() {
    }

    public PlatformConfig(Context context) {
        this.context = context;
    }
}
