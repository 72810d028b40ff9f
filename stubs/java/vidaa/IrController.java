// Replacement for the Vidaa (Hisense) controller the app names vidaa.IrController and ir.IrController (one class): a plain TCP connection to the set, one text line per command.
package vidaa;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Connects to the set's remote port and sends each command as one line of text. Real Vidaa sets
 * speak MQTT on this port; that protocol is NOT spoken here, so only a peer that reads plain
 * lines (the stand-in) understands the commands.
 */
public final class IrController {
    public static final String TAG = "IrController";
    public static final int PORT = 36669;

    /** Hears how connect() went; called on the main thread, with the listener set at that time. */
    public interface IrListener {
        default void onConnected(String ip) {
        }

        default void onConnectionFailed(String ip, Exception error) {
        }
    }

    private static IrController instance;

    public volatile IrListener listener;
    /** The command sendCommand() sends (the callers make the same call for every key). */
    public volatile String command = "KEY_OK";
    public volatile String ip;
    private Socket socket;
    private OutputStream out;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "IrController");
        t.setDaemon(true);
        return t;
    });

    public static synchronized IrController getInstance() {
        if (instance == null) {
            instance = new IrController();
        }
        return instance;
    }

    /** Opens the connection to the set in the background; the listener hears the outcome. */
    public void connect(final String ip) {
        this.ip = ip;
        worker.execute(() -> {
            close();
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(ip, PORT), 5000);
                synchronized (this) {
                    socket = s;
                    out = s.getOutputStream();
                }
                onMain(() -> {
                    IrListener l = listener;
                    if (l != null) {
                        l.onConnected(ip);
                    }
                });
            } catch (IOException e) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // never opened
                }
                Log.w(TAG, "connect to " + ip + " failed", e);
                onMain(() -> {
                    IrListener l = listener;
                    if (l != null) {
                        l.onConnectionFailed(ip, e);
                    }
                });
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Sends command over the connection connect() opened. */
    public void sendCommand() {
        sendCommand(command);
    }

    /** Sends text as one line over the connection connect() opened; without one it is logged and dropped. */
    public void sendCommand(final String text) {
        worker.execute(() -> {
            synchronized (this) {
                if (out == null) {
                    Log.w(TAG, "not connected; dropped " + text);
                    return;
                }
                try {
                    out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (IOException e) {
                    Log.w(TAG, "send failed; connection closed", e);
                    close();
                }
            }
        });
    }

    public synchronized boolean isConnected() {
        return socket != null && !socket.isClosed();
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        socket = null;
        out = null;
    }
}
