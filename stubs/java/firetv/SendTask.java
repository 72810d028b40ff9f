// Replacement for the Fire TV send step DeviceController runs as firetv.SendTask: writes one shell command line to the set's ADB shell stream.
package firetv;

import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class SendTask implements Runnable {
    public final DownloadManager device;
    public final String message;

    public SendTask(DownloadManager device, String message) {
        this.device = device;
        this.message = message;
    }

    @Override
    public void run() {
        // the interactive shell runs a command when its line ends
        String line = message.endsWith("\n") ? message : message + "\n";
        try {
            device.openShell().write(line.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            device.lastError = e;
            device.connected = false;
            Log.w("SendTask", "Fire TV command not sent: " + message.trim(), e);
        }
    }
}
