/*
 * Runnable that registers one service description through the manager's registration, but only
 * while the manager is enabled. Otherwise it logs an out-of-order error and does nothing.
 */
package app.discovery2;

import app.device.ServiceInfo;
import app.log.WhisperLog;

/**
 * Handles addition of discovery records within the mDNS subsystem
 */
public final class AddRecordTask implements Runnable {

    public final MdnsServiceManager manager;
    public final ServiceInfo description;

    public AddRecordTask(MdnsServiceManager mdnsServiceManager, ServiceInfo description) {
        manager = mdnsServiceManager;
        this.description = description;
    }

    @Override
    public final void run() {
        // StartTask sets enabled only after a successful start.
        if (!manager.enabled) {
            WhisperLog.logError("JmdnsManager", "Out of Order addDiscoveryRecord call. " +
                "This should not happen", null);
            return;
        }
        manager.registration.registerService(description);

    }
}
