// Replacement for the Fire TV shell reader AppsFragment runs as download.DownloadTask: reads the ADB shell output and broadcasts the package list ("APPS_LIST").
package download;

import android.util.Log;

import com.tananaev.adblib.AdbStream;

import java.nio.charset.StandardCharsets;

import firetv.DownloadManager;

public final class DownloadTask implements Runnable {
    public final DownloadManager manager;

    public DownloadTask(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        StringBuilder pending = new StringBuilder();
        while (!Thread.currentThread().isInterrupted() && !manager.stopped) {
            try {
                if (manager.connection == null) {
                    // not connected yet: wait for ConnectTask
                    Thread.sleep(300);
                    continue;
                }
                AdbStream shell = manager.openShell();
                byte[] data = shell.read();
                if (data == null) {
                    continue;
                }
                pending.append(new String(data, StandardCharsets.UTF_8));
                int end = pending.lastIndexOf("\n");
                if (end >= 0) {
                    manager.onShellOutput(pending.substring(0, end + 1));
                    pending.delete(0, end + 1);
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Log.w("DownloadTask", "shell read stopped", e);
                return;
            }
        }
    }
}
