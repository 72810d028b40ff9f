// Replacement for the WhisperLink bundled jmDNS ServiceInfo: wraps org.jmdns javax.jmdns.ServiceInfo.
package app.mdns;

import java.net.Inet4Address;
import java.util.Enumeration;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.util.ByteWrangler;

public final class MdnsServiceInfo {
    private final ServiceInfo info;

    public MdnsServiceInfo(ServiceInfo info) {
        this.info = info;
    }

    /** A service to advertise, named by a map from {@link #qualifiedNameMap}, with an encoded TXT record. */
    public MdnsServiceInfo(Map<ServiceInfo.Fields, String> qualifiedNameMap, int port, int weight, int priority,
                           boolean persistent, byte[] text) {
        String type = "_" + qualifiedNameMap.get(ServiceInfo.Fields.Application)
                + "._" + qualifiedNameMap.get(ServiceInfo.Fields.Protocol)
                + "." + qualifiedNameMap.get(ServiceInfo.Fields.Domain) + ".";
        String name = qualifiedNameMap.get(ServiceInfo.Fields.Instance);
        String subtype = qualifiedNameMap.get(ServiceInfo.Fields.Subtype);
        this.info = ServiceInfo.create(type, name == null ? "" : name, subtype == null ? "" : subtype,
                port, weight, priority, persistent, text);
    }

    /**
     * Splits a type such as "_amzn-wplay._tcp.local." into application, protocol and domain, and
     * adds the instance name and subtype (missing parts are left out).
     */
    public static Map<ServiceInfo.Fields, String> qualifiedNameMap(String type, String name, String subtype) {
        EnumMap<ServiceInfo.Fields, String> map = new EnumMap<>(ServiceInfo.Fields.class);
        String t = type == null ? "" : type.trim();
        while (t.endsWith(".")) {
            t = t.substring(0, t.length() - 1);
        }
        String[] labels = t.isEmpty() ? new String[0] : t.split("\\.");
        int protocolAt = -1;
        for (int i = 0; i < labels.length; i++) {
            if ("_tcp".equalsIgnoreCase(labels[i]) || "_udp".equalsIgnoreCase(labels[i])) {
                protocolAt = i;
                break;
            }
        }
        String application;
        String protocol;
        String domain;
        if (protocolAt >= 1) {
            application = strip(labels[protocolAt - 1]);
            protocol = strip(labels[protocolAt]);
            StringBuilder d = new StringBuilder();
            for (int i = protocolAt + 1; i < labels.length; i++) {
                if (d.length() > 0) {
                    d.append('.');
                }
                d.append(labels[i]);
            }
            domain = d.length() == 0 ? "local" : d.toString();
        } else {
            application = strip(t);
            protocol = "tcp";
            domain = "local";
        }
        map.put(ServiceInfo.Fields.Application, application);
        map.put(ServiceInfo.Fields.Protocol, protocol);
        map.put(ServiceInfo.Fields.Domain, domain);
        if (name != null) {
            map.put(ServiceInfo.Fields.Instance, name);
        }
        if (subtype != null && !subtype.isEmpty()) {
            map.put(ServiceInfo.Fields.Subtype, subtype);
        }
        return map;
    }

    private static String strip(String label) {
        return label.startsWith("_") ? label.substring(1) : label;
    }

    /** DNS-SD TXT record bytes: each "key=value" length-prefixed. */
    public static byte[] encodeProperties(Map<String, ?> properties) {
        return ByteWrangler.textFromProperties(properties);
    }

    public ServiceInfo getServiceInfo() {
        return info;
    }

    public String getName() {
        return info.getName();
    }

    public int getPort() {
        return info.getPort();
    }

    public Inet4Address[] getInet4Addresses() {
        return info.getInet4Addresses();
    }

    /** The TXT record as text keys and values (a key without value maps to ""). */
    public HashMap<String, String> getProperties() {
        HashMap<String, String> out = new HashMap<>();
        Enumeration<String> names = info.getPropertyNames();
        while (names != null && names.hasMoreElements()) {
            String key = names.nextElement();
            String value = info.getPropertyString(key);
            out.put(key, value == null ? "" : value);
        }
        return out;
    }

    @Override
    public String toString() {
        return String.valueOf(info);
    }
}
