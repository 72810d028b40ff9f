// Replacement for the WhisperLink Android log handler AndroidPlatform installs: android.util.Log, without debug and verbose lines unless the app is debuggable.
package platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import app.log.WhisperLog;

public class AndroidLogger extends WhisperLog.AndroidLogHandler {
    public final boolean debuggable;

    public AndroidLogger(Context context) {
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        this.debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void log(int priority, String tag, String message, Throwable error) {
        if (priority < Log.INFO && !debuggable) {
            return;
        }
        super.log(priority, tag, message, error);
    }
}
