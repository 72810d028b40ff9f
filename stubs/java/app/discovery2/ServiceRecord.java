// Replacement for the WhisperLink mDNS record parsed from an advertised instance name "sid:uuid:hash:sequence".
package app.discovery2;

public final class ServiceRecord {
    /** The full advertised instance name. */
    public final String serviceName;
    private final String name;
    private final String uuid;
    private final String hash;
    /** The advertiser's sequence number; it grows when its device or services change. */
    public int sequence;
    /** Set once the services of this record's device were obtained. */
    public boolean resolved;
    /** 3: services must be exchanged in full; 2: known by hash; 1: handled. */
    public int state;

    public ServiceRecord(String serviceName, String name, String uuid, String hash, int sequence) {
        this.serviceName = serviceName;
        this.name = name;
        this.uuid = uuid;
        this.hash = hash;
        this.sequence = sequence;
    }

    /**
     * Parses "sid:uuid:hash:sequence" (the uuid may itself hold ':'); null when a part is missing
     * or the sequence is not a number in 0..999999.
     */
    public static ServiceRecord parse(String serviceName) {
        if (serviceName == null) {
            return null;
        }
        int first = serviceName.indexOf(':');
        int last = serviceName.lastIndexOf(':');
        int hashStart = last <= 0 ? -1 : serviceName.lastIndexOf(':', last - 1);
        if (first <= 0 || hashStart <= first || last <= hashStart + 1 || last == serviceName.length() - 1) {
            return null;
        }
        String sid = serviceName.substring(0, first);
        String uuid = serviceName.substring(first + 1, hashStart);
        String hash = serviceName.substring(hashStart + 1, last);
        int sequence;
        try {
            sequence = Integer.parseInt(serviceName.substring(last + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        if (uuid.isEmpty() || sequence < 0 || sequence >= 1000000) {
            return null;
        }
        return new ServiceRecord(serviceName, sid, uuid, hash, sequence);
    }

    /** The advertised service id (sid). */
    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getHash() {
        return hash;
    }

    /** The store key: one record per service id and device. */
    public String getKey() {
        return keyOf(name, uuid);
    }

    public static String keyOf(String name, String uuid) {
        return name + "|" + uuid;
    }

    @Override
    public String toString() {
        return "ServiceRecord(" + serviceName + ", state=" + state + ", resolved=" + resolved + ")";
    }
}
