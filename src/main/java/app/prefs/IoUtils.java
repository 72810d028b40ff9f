/*
 * Closes a Closeable without letting IOException escape. Null gives false, and off the main thread
 * a direct close that throws gives false. Otherwise a new thread performs the close, ignoring its
 * IOException, and true is returned.
 */
package app.prefs;

import android.os.Looper;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    public static boolean closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return false;
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                return false;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }).start();
        return true;
    }

}
