// Replacement for the WhisperLink Android router AndroidPlatform puts in its handle: bound to that handle.
package platform;

import c4.Router;

public class AndroidRouter implements Router {
    public final AndroidHandle handle;

    public AndroidRouter(AndroidHandle handle) {
        this.handle = handle;
    }
}
