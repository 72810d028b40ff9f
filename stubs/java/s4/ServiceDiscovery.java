// Replacement for the WhisperLink Android service discovery holder AndroidPlatform puts in its handle: bound to the app context.
package s4;

import android.content.Context;

public class ServiceDiscovery {
    public final Context context;

    public ServiceDiscovery(Context context) {
        this.context = context;
    }
}
