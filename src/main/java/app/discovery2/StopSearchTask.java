/*
 * Runnable that stops the current mDNS search, then reports completion for the local explorer to
 * the owner's registrar. It reports first through onSearchComplete and then through
 * notifyCallbacks with a ServiceCompleteCallback. Before start, it only logs an out-of-order
 * error.
 */
package app.discovery2;

import app.device.RegistrarCallback;
import app.discovery.Discoverer;
import app.discovery.DiscoveryManager2;
import app.discovery.Explorer;
import app.discovery.RegistrarService;
import app.discovery.ServiceCompleteCallback;
import app.log.WhisperLog;

/**
 * Stops the current mDNS based search.
 */
public final class StopSearchTask implements Runnable {

    public final MdnsServiceManager manager;

    public StopSearchTask(MdnsServiceManager mdnsServiceManager) {
        this.manager = mdnsServiceManager;
    }

    @Override
    public final void run() {
        if (!manager.enabled) {
            WhisperLog.logError("JmdnsManager", "Out of Order stopSearch call. This should not happen",
                null);
            return;
        }
        MdnsServiceManager.ServiceRegistration registration = manager.registration;
        // The search is stopped before any completion callback runs.
        registration.stopSearch();
        Discoverer discoverer = registration.discoverer;
        Explorer explorer = registration.explorer;
        // The stored discoverer must be a DiscoveryManager2, whose owner supplies the callbacks.
        RegistrarService registrar = ((DiscoveryManager2) discoverer).owner;
        registrar.callbacks.onSearchComplete(explorer.getId());
        ServiceCompleteCallback callback = new ServiceCompleteCallback(explorer);
        RegistrarCallback.Client.Factory factory = RegistrarService.sequenceLock;
        registrar.notifyCallbacks(callback);
    }
}
