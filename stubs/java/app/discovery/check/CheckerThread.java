// Replacement for the WhisperLink device-found verifier's dispatcher thread: starts a check round over the checked devices at a fixed interval.
package app.discovery.check;

import app.discovery.Discoverer;
import app.discovery.DiscoveryManager2;
import app.log.WhisperLog;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each round starts a check for every checked device whose previous check has finished; a device
 * whose last check found it unreachable was reported lost and is no longer checked. Runs until
 * interrupted.
 */
public final class CheckerThread extends Thread {
    public static final long ROUND_INTERVAL_MS = 30000;

    public final DeviceChecker owner;
    public final Discoverer callback;
    public final AtomicInteger attempts;
    public final DiscoveryManager2 context;

    public CheckerThread(DeviceChecker owner, Discoverer callback, AtomicInteger attempts, DiscoveryManager2 context) {
        super("DeviceFoundVerifier");
        this.owner = owner;
        this.callback = callback;
        this.attempts = attempts;
        this.context = context;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            List<DeviceCheckTask> round = new ArrayList<>();
            synchronized (owner) {
                Iterator<CheckedDevice> it = owner.checkedDevices.iterator();
                while (it.hasNext()) {
                    CheckedDevice device = it.next();
                    DeviceCheckTask last = owner.tasks.get(device.getUuid());
                    if (last != null && !last.isFinished()) {
                        continue;
                    }
                    if (last != null && !last.isReachable()) {
                        it.remove();
                        owner.tasks.remove(device.getUuid());
                        continue;
                    }
                    DeviceCheckTask task = new DeviceCheckTask(device, attempts.get(), context, callback);
                    owner.tasks.put(device.getUuid(), task);
                    round.add(task);
                }
            }
            for (DeviceCheckTask task : round) {
                owner.executor.submit(task);
            }
            try {
                Thread.sleep(ROUND_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        WhisperLog.logDebug("DeviceFoundVerifier", "Dispatcher stopped", null);
    }
}
