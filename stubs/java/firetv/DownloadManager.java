// Replacement for the Fire TV ADB session DeviceController (firetv.DownloadManager) and AppsFragment (download.DownloadManager) hold: one ADB connection with an interactive "shell:" stream, through com.tananaev.adblib.
package firetv;

import android.content.Context;
import android.content.Intent;

import com.tananaev.adblib.AdbConnection;
import com.tananaev.adblib.AdbStream;

import java.io.IOException;

public final class DownloadManager {
    public static final int ADB_PORT = 5555;

    /** The session made last; ConnectTask() connects it. */
    public static volatile DownloadManager current;

    public final Context context;
    /** The set's address; must be set before ConnectTask runs. */
    public volatile String host;
    public volatile int port = ADB_PORT;
    /** true once the set accepted the key and the shell stream is open. */
    public volatile boolean connected;
    /** true after close(); nothing is started on a stopped session. */
    public volatile boolean stopped;
    /** The thread reading the shell's output (DownloadTask), if any. */
    public Thread thread;
    public volatile AdbConnection connection;
    public volatile AdbStream shell;
    /** The last connect or send failure, or null. */
    public volatile Exception lastError;
    public DownloadManager(Context context) {
        this.context = context;
        current = this;
    }

    /** Opens (again) the interactive shell stream on the open connection. */
    public synchronized AdbStream openShell() throws IOException, InterruptedException {
        AdbStream s = shell;
        if (s != null && !s.isClosed()) {
            return s;
        }
        AdbConnection c = connection;
        if (c == null) {
            throw new IOException("not connected");
        }
        shell = c.open("shell:");
        return shell;
    }

    /** Hands shell output on: each reply's package lines go out as the "APPS_LIST" broadcast. */
    public void onShellOutput(String text) {
        StringBuilder packages = new StringBuilder();
        for (String line : text.split("\r?\n")) {
            if (line.trim().startsWith("package:")) {
                packages.append(line.trim()).append('\n');
            }
        }
        if (packages.length() == 0) {
            return;
        }
        Intent intent = new Intent("APPS_LIST");
        intent.setPackage(context.getPackageName());
        intent.putExtra("apps", packages.toString());
        context.sendBroadcast(intent);
    }

    /** Closes the shell and the connection; the session cannot be used again. */
    public void close() {
        stopped = true;
        connected = false;
        try {
            AdbConnection c = connection;
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        connection = null;
        shell = null;
    }
}
