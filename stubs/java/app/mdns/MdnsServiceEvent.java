// Replacement for the WhisperLink bundled jmDNS service event: wraps org.jmdns javax.jmdns.ServiceEvent.
package app.mdns;

import javax.jmdns.ServiceEvent;

public final class MdnsServiceEvent {
    private final ServiceEvent event;

    public MdnsServiceEvent(ServiceEvent event) {
        this.event = event;
    }

    /** The service instance name, e.g. "amzn.dmgr:uuid:hash:1". */
    public String getName() {
        return event.getName();
    }

    /** The fully qualified service type, e.g. "_amzn-wplay._tcp.local.". */
    public String getType() {
        return event.getType();
    }

    /** The service details, or null when the event carries none. */
    public MdnsServiceInfo getInfo() {
        return event.getInfo() == null ? null : new MdnsServiceInfo(event.getInfo());
    }
}
