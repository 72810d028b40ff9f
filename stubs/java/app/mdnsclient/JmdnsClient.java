// Replacement for the WhisperLink bundled jmDNS implementation (JmDNSImpl): hands every call on to org.jmdns javax.jmdns.JmDNS.
package app.mdnsclient;

import app.mdns.MdnsServiceInfo;
import java.io.IOException;
import java.net.InetAddress;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceListener;
import javax.jmdns.impl.JmDNSImpl;
import multicast.MdnsEngine;
import text.StringUtils;

/** A jmDNS responder bound to one local address. */
public final class JmdnsClient extends MdnsEngine {
    private final JmDNS jmdns;

    public JmdnsClient(InetAddress address) throws IOException {
        this.jmdns = JmDNS.create(address);
    }

    @Override
    public void registerService(MdnsServiceInfo info) throws IOException {
        jmdns.registerService(info.getServiceInfo());
    }

    @Override
    public void unregisterAllServices() {
        jmdns.unregisterAllServices();
    }

    @Override
    public void addServiceListener(String type, ServiceListener listener) {
        jmdns.addServiceListener(type, listener);
    }

    @Override
    public void removeServiceListener(String type, ServiceListener listener) {
        jmdns.removeServiceListener(type, listener);
    }

    /** A subtype narrows the query to "_subtype._sub.type". */
    @Override
    public void resolveService(String type, String name, String subtype) {
        String queryType = StringUtils.isEmpty(subtype) ? type : "_" + subtype + "._sub." + type;
        jmdns.requestServiceInfo(queryType, name);
    }

    @Override
    public void purgeCache() {
        if (jmdns instanceof JmDNSImpl) {
            ((JmDNSImpl) jmdns).getCache().clear();
        }
    }

    @Override
    public void close() throws IOException {
        jmdns.close();
    }
}
