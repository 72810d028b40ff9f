/*
 * Runnable that starts mDNS discovery once. It wires the discoverer, its device store and the
 * service registry into the shared registration, and creates the JmdnsHolder on first use. It then
 * takes a Wi-Fi multicast lock, opens a JmdnsClient on the local host address, starts a search and
 * registers the default service. The enabled flag, which the other tasks check before acting, is
 * set only when all of this succeeds. An IOException instead releases the lock and counts a start
 * failure.
 */
package app.discovery2;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;

import app.device.ServiceRegistry;
import app.discovery.DeviceRegistry;
import app.discovery.Discoverer;
import app.discovery.DiscoveryManager2;
import app.log.SessionRegistry;
import app.log.WhisperLog;
import app.mdnsclient.JmdnsClient;
import app.network.LocalAddress;

/**
 * Handles the initialization of JmDNS to allow future mDNS operations.
 */
public final class StartTask implements Runnable {

    public final MdnsServiceManager manager;
    public final Discoverer controller;
    public final ServiceRegistry listener;

    public StartTask(final MdnsServiceManager outer, final Discoverer controller,
                     final ServiceRegistry listener) {
        this.manager = outer;
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // A second start while enabled is ignored, so the client is never opened twice.
        if (manager.enabled) {
            WhisperLog.logInfo("JmdnsManager", "Ignoring start, already started.", null);
            return;
        }
        MdnsServiceManager.ServiceRegistration registration = manager.registration;
        Discoverer discoverer = this.controller;
        // The controller must be a DiscoveryManager2, because its deviceStore is read through a
        // cast.
        DeviceRegistry deviceStore = ((DiscoveryManager2) discoverer).deviceStore;
        registration.discoverer = discoverer;
        registration.deviceRegistry = deviceStore;
        registration.serviceRegistry = this.listener;
        WhisperLog.logInfo("JmdnsManager", "Starting JMDNS", null);
        // StopTask never clears the holder, so a restart after stop reuses it.
        if (registration.jmdnsHolder == null) {
            WhisperLog.logInfo("JmdnsManager", "Fresh start, creating JmdnsServiceListener", null);
            registration.jmdnsHolder = new JmdnsHolder(registration.explorer,
                registration.owner, registration.discoverer);
        }
        boolean started;
        try {
            WifiManager.MulticastLock lock = registration.multicastLock;
            // The lock is acquired only when none is held, so repeated starts don't stack locks;
            // Android needs it for multicast reception over Wi-Fi.
            if (lock == null || !lock.isHeld()) {
                (registration.multicastLock = ((WifiManager) registration.context.getSystemService(Context.WIFI_SERVICE))
                    .createMulticastLock("WP JMDNS Explorer")).acquire();
                WhisperLog.logDebug("JmdnsManager", "Multicast Lock acquired", null);
            }
            InetAddress address = InetAddress.getByName(LocalAddress.getHostAddress());
            registration.jmdns = new JmdnsClient(address);
            registration.search();
            registration.registerService(SessionRegistry.getDefaultServiceInfo());
            started = true;
        } catch (IOException e) {
            WhisperLog.logError("JmdnsManager", "Failed to initialize JMDNS", e);
            registration.releaseMulticastLock();
            WhisperLog.recordTimer(null, "JMDNS_START_FAILURE", WhisperLog.WhisperLogger.TimerEvent.COUNTER, 1.0);
            started = false;
        }
        manager.enabled = started;
    }
}
