// Replacement for the WhisperLink jmDNS service listener of the mDNS explorer (JmdnsServiceListener): hands jmDNS events to its MdnsServiceHandler.
package app.discovery2;

import java.util.HashSet;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;

import app.device.Device;
import app.device.DeviceCommand;
import app.discovery.Discoverer;
import app.discovery.Explorer;
import app.log.WhisperLog;
import app.mdns.MdnsServiceEvent;
import multicast.MdnsEngine;

/**
 * Lock order: this holder, then the handler; {@link #lock} guards only {@link #cache}.
 */
public final class JmdnsHolder implements ServiceListener {
    public final MdnsServiceHandler handler;
    public final MdnsServiceManager manager;
    public final Object lock = new Object();
    /** Instance names whose resolution was asked for and has not answered yet. */
    public final HashSet<String> cache = new HashSet<>();

    public JmdnsHolder(Explorer explorer, MdnsServiceManager manager, Discoverer discoverer) {
        this.manager = manager;
        this.handler = new MdnsServiceHandler(explorer, manager, discoverer);
    }

    /**
     * A device already known with the same services is reported found again at once; any other
     * advertisement is resolved first (answer in {@link #serviceResolved}).
     */
    @Override
    public void serviceAdded(ServiceEvent event) {
        String name = event.getName();
        Device known;
        try {
            synchronized (this) {
                synchronized (handler) {
                    known = handler.handleServiceAdded(name);
                }
            }
        } catch (IllegalArgumentException e) {
            WhisperLog.logDebug("JmdnsServiceListener", "Ignoring service: " + name, e);
            return;
        }
        if (known != null) {
            handler.hub.deviceFound(handler.localDevice, known);
            return;
        }
        synchronized (lock) {
            if (!cache.add(name)) {
                return;
            }
        }
        // Asked of the engine directly: events can arrive while the start task is still running.
        MdnsEngine engine = manager.registration.jmdns;
        if (engine != null) {
            engine.resolveService(event.getType(), name, null);
        }
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        synchronized (lock) {
            cache.remove(event.getName());
        }
        if (event.getInfo() == null) {
            return;
        }
        synchronized (this) {
            synchronized (handler) {
                handler.onServiceResolved(new MdnsServiceEvent(event));
            }
        }
    }

    /** The device that advertised this instance is reported lost over the mDNS explorer. */
    @Override
    public void serviceRemoved(ServiceEvent event) {
        String name = event.getName();
        synchronized (lock) {
            cache.remove(name);
        }
        ServiceRecord record = handler.recordStore.removeByName(name);
        if (record == null) {
            return;
        }
        Device lost;
        synchronized (this) {
            synchronized (handler) {
                DeviceCommand command = (DeviceCommand) handler.devicesByUuid.remove(record.getUuid());
                lost = command != null ? command.device : handler.settings.getDevice(record.getUuid(), false);
            }
        }
        if (lost == null) {
            lost = new Device();
            lost.uuid = record.getUuid();
        }
        WhisperLog.logDebug("JmdnsServiceListener", "Service removed: " + name, null);
        handler.hub.deviceLost(handler.localDevice, lost);
    }
}
