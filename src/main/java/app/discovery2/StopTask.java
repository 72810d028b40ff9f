/*
 * Runnable that shuts mDNS down in a fixed order. It unregisters all services, closes the JmDNS
 * client and releases the multicast lock. It then disconnects exchanges and clears the
 * registration state and the enabled flag. Later steps still run if unregistering throws or
 * closing raises an IOException.
 */
package app.discovery2;

import java.io.IOException;

import app.exchange.ServiceExchanger;
import app.log.WhisperLog;

/**
 * Handles the shutdown of the JmDNS service and its cleanup.
 */
public final class StopTask implements Runnable {

    public final MdnsServiceManager manager;

    public StopTask(MdnsServiceManager outer) {
        this.manager = outer;
    }

    @Override
    public final void run() {
        if (!manager.enabled) {
            WhisperLog.logInfo("JmdnsManager", "Ignoring stop, already stopped.", null);
            return;
        }
        MdnsServiceManager.ServiceRegistration registration = manager.registration;
        // Clearing lastDevice and serviceType forgets the previous search; ResetSearchTask reads
        // lastDevice only while enabled.
        registration.lastDevice = null;
        registration.serviceType = null;
        try {
            registration.jmdns.unregisterAllServices();
        } catch (Exception e) {
            WhisperLog.logError("JmdnsManager", "failed unregistering service", e);
        }
        try {
            WhisperLog.logInfo("JmdnsManager", "Stopping JMDNS", null);
            registration.jmdns.close();
        } catch (IOException e) {
            WhisperLog.logError("JmdnsManager", "Failed to stop JMDNS", e);
            WhisperLog.recordTimer(null, "JMDNS_STOP_FAILURE", WhisperLog.WhisperLogger.TimerEvent.COUNTER, 1.0);
        } finally {
            // Runs in finally, so the multicast lock is released however close ends.
            registration.releaseMulticastLock();
        }
        ServiceExchanger.disconnect(registration.explorer, registration.discoverer,
            registration.serviceRegistry);
        registration.reset();
        registration.jmdns = null;
        registration.discoverer = null;
        registration.deviceRegistry = null;
        registration.serviceRegistry = null;
        registration.clearCache();
        this.manager.enabled = false;
    }
}
