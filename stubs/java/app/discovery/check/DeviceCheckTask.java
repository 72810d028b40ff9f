// Replacement for the WhisperLink connectivity check of one device: tries its inet route over TCP and reports it lost when unreachable.
package app.discovery.check;

import app.device.Route;
import app.discovery.Discoverer;
import app.discovery.DiscoveryManager2;
import app.discovery.Explorer;
import app.log.WhisperLog;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a TCP connection to the device's "inet" route, up to the given number of attempts. When no
 * attempt succeeds, the device is reported lost to the callback for every explorer of that channel.
 * A device with no inet address or port cannot be checked and is left alone.
 */
public final class DeviceCheckTask implements Runnable {
    private static final String LOG_TAG = "DeviceCheckTask";
    private static final String CHANNEL = "inet";
    public static final int CONNECT_TIMEOUT_MS = 3000;
    public static final long RETRY_DELAY_MS = 1000;

    public final CheckedDevice target;
    public final int attempts;
    public final DiscoveryManager2 context;
    public final Discoverer callback;
    private volatile boolean finished;
    private volatile boolean reachable;

    public DeviceCheckTask(CheckedDevice target, int attempts, DiscoveryManager2 context, Discoverer callback) {
        this.target = target;
        this.attempts = Math.max(1, attempts);
        this.context = context;
        this.callback = callback;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isReachable() {
        return reachable;
    }

    @Override
    public void run() {
        try {
            Route route = target.getRoute(CHANNEL);
            int port = route == null ? 0 : (route.unsecurePort > 0 ? route.unsecurePort : route.securePort);
            if (route == null || port <= 0) {
                WhisperLog.logDebug(LOG_TAG, "No inet endpoint to check for " + target, null);
                reachable = true;
                return;
            }
            for (int i = 0; i < attempts && !reachable && !Thread.currentThread().isInterrupted(); i++) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(route.ipv4, port), CONNECT_TIMEOUT_MS);
                    reachable = true;
                } catch (IOException e) {
                    WhisperLog.logDebug(LOG_TAG, "Attempt " + (i + 1) + " to reach " + target + " failed: "
                            + e.getMessage(), null);
                    if (i + 1 < attempts) {
                        Thread.sleep(RETRY_DELAY_MS);
                    }
                }
            }
            if (!reachable && !Thread.currentThread().isInterrupted()) {
                WhisperLog.logInfo(LOG_TAG, "Device unreachable, reporting it lost: " + target, null);
                for (Explorer explorer : context.getTransportExplorersByType(CHANNEL)) {
                    callback.deviceLost(explorer, target.device);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            finished = true;
        }
    }
}
