/*
 * Process-wide entry point for a Fire TV target: it makes the ADB key files if they are absent,
 * points a fresh DownloadManager at an address, and starts background tasks to connect and to send
 * messages.
 */
package app.prefs;

import android.content.Context;
import android.widget.Toast;

import firetv.ConnectTask;
import firetv.DownloadManager;
import firetv.SendTask;

public final class DeviceController {
    public static volatile DeviceController instance;
    public DownloadManager device;
    public Context context;

    /**
     * Double-checked lazy creation on the volatile field; the context is replaced on every call,
     * so init, connect and sendMessage use the latest caller's context.
     */
    public static DeviceController getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceController.class) {
                if (instance == null) {
                    instance = new DeviceController();
                }
            }
        }
        instance.context = context;
        return instance;
    }

    /**
     * Prepares the Fire TV connection: the ADB key pair the set will be asked to trust is made
     * once (files private.key / public.key in the app's files folder), in the background.
     */
    public final void init() {
        java.io.File dir = context.getFilesDir();
        if (!new java.io.File(dir, "private.key").exists() || !new java.io.File(dir, "public.key").exists()) {
            new Thread(new KeyGenerationTask(this), "AdbKeyGeneration").start();
        }
    }

    public final void connect(String ip) {
        // Each connect replaces the previous DownloadManager, so sendMessage then depends on the
        // new one's connected flag.
        device = new DownloadManager(this.context);
        device.host = ip;
        new Thread(new ConnectTask()).start();
    }

    public final void sendMessage(String message) {
        if (device == null || !device.connected) {
            Toast.makeText(context, "No Fire TV Device Connected", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            new Thread(new SendTask(device, message)).start();
        } catch (Exception ignored) {
        }
    }
}
