/*
 * Runnable that restarts the mDNS search when a device's account hint differs from the hint on the
 * registration's last device. Before start, it only logs an out-of-order error.
 */
package app.discovery2;

import app.device.Device;
import app.log.WhisperLog;
import text.StringUtils;

/**
 * Resets the current search if the account hint changed.
 */
public final class ResetSearchTask implements Runnable {

    public final MdnsServiceManager manager;
    public final Device device;

    public ResetSearchTask(MdnsServiceManager mdnsServiceManager, Device device) {
        this.manager = mdnsServiceManager;
        this.device = device;
    }

    @Override
    public final void run() {
        if (!manager.enabled) {
            WhisperLog.logError("JmdnsManager", "Out of Order resetSearch call. This should not happen",
                null);
            return;
        }
        MdnsServiceManager.ServiceRegistration reg = manager.registration;
        // areEqual compares the two hints; an unchanged hint leaves the running search as it is.
        if (!StringUtils.areEqual(reg.lastDevice.accountHint, device.accountHint)) {
            WhisperLog.logDebug("JmdnsManager",
                "resetSearch(): account hint was=" + reg.lastDevice.accountHint
                + " now=" + device.accountHint
                + " last search=" + reg.serviceType, null);
            reg.search();
        }
    }
}
