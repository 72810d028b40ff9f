// Replacement for the WhisperLink Android platform options AndroidPlatform casts its config to: the Android context.
package platform;

import android.content.Context;

public class AndroidConfig extends PlatformConfig {
    public AndroidConfig(Context context) {
        super(context);
    }
}
