// Replacement for the WhisperLink bundled jmDNS engine type (the JmDNS the mDNS explorer drives): only the members the app calls.
package multicast;

import app.mdns.MdnsServiceInfo;
import java.io.Closeable;
import java.io.IOException;
import javax.jmdns.ServiceListener;

public abstract class MdnsEngine implements Closeable {

    /** Advertises the service on the network. */
    public abstract void registerService(MdnsServiceInfo info) throws IOException;

    /** Withdraws every service this engine advertised. */
    public abstract void unregisterAllServices();

    /** Starts browsing for services of the fully qualified type, e.g. "_http._tcp.local.". */
    public abstract void addServiceListener(String type, ServiceListener listener);

    public abstract void removeServiceListener(String type, ServiceListener listener);

    /** Asks for the service's SRV/TXT/address records; the answer comes to the listeners as serviceResolved. */
    public abstract void resolveService(String type, String name, String subtype);

    /** Drops every cached DNS record, so services are learned again from fresh answers. */
    public abstract void purgeCache();

    @Override
    public abstract void close() throws IOException;
}
