// Replacement for the Fire TV connect step DeviceController runs as firetv.ConnectTask: TCP to the set's ADB port, RSA authentication with the app's key pair, then the shell stream (com.tananaev.adblib).
package firetv;

import android.util.Log;

import com.tananaev.adblib.AdbConnection;
import com.tananaev.adblib.AdbCrypto;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public final class ConnectTask implements Runnable {
    /** How long the set may take to accept the key (the user confirms it on the TV). */
    public static final long AUTH_TIMEOUT_S = 60;
    public final DownloadManager manager;

    /** Connects the session made last (DownloadManager.current). */
    public ConnectTask() {
        this(DownloadManager.current);
    }

    public ConnectTask(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        DownloadManager m = manager;
        if (m == null || m.stopped) {
            return;
        }
        Socket socket = new Socket();
        try {
            if (m.host == null || m.host.isEmpty()) {
                throw new IOException("no Fire TV address set");
            }
            AdbCrypto crypto = RsaKeyPair.loadOrCreate(m.context.getFilesDir());
            socket.connect(new InetSocketAddress(m.host, m.port), 10000);
            AdbConnection connection = AdbConnection.create(socket, crypto);
            if (!connection.connect(AUTH_TIMEOUT_S, TimeUnit.SECONDS, false)) {
                connection.close();
                throw new IOException("the set did not accept the key in time");
            }
            m.connection = connection;
            m.openShell();
            m.lastError = null;
            m.connected = true;
        } catch (Exception e) {
            m.lastError = e;
            m.connected = false;
            try {
                socket.close();
            } catch (IOException ignored) {
                // never opened
            }
            Log.w("ConnectTask", "Fire TV connection failed", e);
        }
    }
}
