/*
 * Runnable that starts an mDNS search through the manager's registration, but only while the
 * manager is enabled; otherwise it logs an out-of-order error.
 */
package app.discovery2;

import app.log.WhisperLog;

/**
 * Initiates a mdns based search.
 */
public final class SearchTask implements Runnable {

    public final MdnsServiceManager manager;

    public SearchTask(MdnsServiceManager mdnsServiceManager) {
        this.manager = mdnsServiceManager;
    }

    @Override
    public final void run() {
        if (!manager.enabled) {
            WhisperLog.logError("JmdnsManager", "Out of Order search call. This should not happen",
                null);
            return;
        }
        manager.registration.search();
    }
}
