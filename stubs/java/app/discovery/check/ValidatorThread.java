// Replacement for the WhisperLink device-lost verifier's dispatcher thread: hands each pending endpoint to a check.
package app.discovery.check;

import app.discovery.DiscoveryManager2;
import app.log.WhisperLog;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/** Waits for pending endpoints, takes them in order and checks each once; runs until interrupted. */
public final class ValidatorThread extends Thread {
    public final EndpointValidator owner;
    public final DiscoveryManager2 context;
    public final AtomicInteger attempts;

    public ValidatorThread(EndpointValidator owner, DiscoveryManager2 context, AtomicInteger attempts) {
        super("DeviceLostVerifier");
        this.owner = owner;
        this.context = context;
        this.attempts = attempts;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                CheckedDevice next;
                synchronized (owner) {
                    while (owner.pendingEndpoints.isEmpty()) {
                        owner.wait();
                    }
                    Iterator<CheckedDevice> it = owner.pendingEndpoints.iterator();
                    next = it.next();
                    it.remove();
                }
                owner.executor.submit(new DeviceCheckTask(next, attempts.get(), context, context));
            }
        } catch (InterruptedException e) {
            // Interrupted by stop: quit.
        }
        WhisperLog.logDebug("DeviceLostVerifier", "Dispatcher stopped", null);
    }
}
