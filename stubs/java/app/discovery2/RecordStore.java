// Replacement for the WhisperLink mDNS record store: the last record seen per service id and device.
package app.discovery2;

import java.util.HashMap;
import java.util.Iterator;

public final class RecordStore {
    /** Key {@link ServiceRecord#getKey()} to record; guarded by this store's monitor. */
    public final HashMap<String, ServiceRecord> records = new HashMap<>();

    public synchronized ServiceRecord find(String name, String uuid) {
        return records.get(ServiceRecord.keyOf(name, uuid));
    }

    /** Puts the newer record in place of the older one. */
    public synchronized void replace(ServiceRecord older, ServiceRecord newer) {
        if (older != null) {
            records.remove(older.getKey());
        }
        records.put(newer.getKey(), newer);
    }

    /** The record advertised under exactly this instance name, or null. */
    public synchronized ServiceRecord findByName(String serviceName) {
        for (ServiceRecord record : records.values()) {
            if (record.serviceName.equals(serviceName)) {
                return record;
            }
        }
        return null;
    }

    /** Removes and returns the record advertised under this instance name, or null. */
    public synchronized ServiceRecord removeByName(String serviceName) {
        Iterator<ServiceRecord> it = records.values().iterator();
        while (it.hasNext()) {
            ServiceRecord record = it.next();
            if (record.serviceName.equals(serviceName)) {
                it.remove();
                return record;
            }
        }
        return null;
    }
}
