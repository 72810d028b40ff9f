// Replacement for the WhisperLink SDK's discovery store (device uuid -> DeviceServicesRecord, services hash helpers); also called DeviceStore.
package app.discovery;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.device.Device;
import app.device.ServiceInfo;
import app.log.SessionRegistry;

public class DeviceRegistry {

    /** Services sorted by sid (null sids first), so lists compare and hash independently of order. */
    public static final Comparator<ServiceInfo> ORDER = new Comparator<ServiceInfo>() {
        @Override
        public int compare(ServiceInfo a, ServiceInfo b) {
            String sa = a == null ? null : a.sid;
            String sb = b == null ? null : b.sid;
            if (sa == null) {
                return sb == null ? 0 : -1;
            }
            return sb == null ? 1 : sa.compareTo(sb);
        }
    };

    /** Length of the short services hash put into the mDNS instance name (a DNS label holds 63 bytes). */
    public static final int SNAPSHOT_LENGTH = 10;

    /**
     * Service lists by snapshot, kept for lookups by hash. Concurrent, so a purge may iterate and
     * remove stale entries while lists are added.
     */
    public static final ConcurrentHashMap<String, RegistryEntry> entries = new ConcurrentHashMap<>();

    /** Device uuid to the record of that device; guarded by this registry's monitor. */
    public final HashMap<String, DeviceServicesRecord> devices = new HashMap<>();

    /** The services the device may access (by its access level), in the input order. */
    public static List<ServiceInfo> filterServices(List<ServiceInfo> services, Device device) {
        ArrayList<ServiceInfo> out = new ArrayList<>();
        if (services == null) {
            return out;
        }
        int level = SessionRegistry.getAccessLevel(device);
        for (ServiceInfo service : services) {
            if (service != null && SessionRegistry.isAccessible(service, level)) {
                out.add(service);
            }
        }
        return out;
    }

    /** Hex SHA-256 over the services sorted by sid, each written field by field. */
    public static String computeServicesHash(List<ServiceInfo> services) {
        ArrayList<ServiceInfo> sorted = new ArrayList<>();
        if (services != null) {
            sorted.addAll(services);
        }
        Collections.sort(sorted, ORDER);
        StringBuilder text = new StringBuilder();
        for (ServiceInfo s : sorted) {
            if (s == null) {
                continue;
            }
            text.append(s.sid).append('|').append(s.friendlyName).append('|').append(s.accessLevel)
                .append('|').append(s.version).append('|').append(s.minSupportedVersion)
                .append('|').append(s.security).append('|').append(s.flags)
                .append('|').append(s.metadata).append('\n');
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }

    /** The short form of {@link #computeServicesHash} advertised in the mDNS service name. */
    public static String computeSnapshot(List<ServiceInfo> services) {
        return computeServicesHash(services).substring(0, SNAPSHOT_LENGTH);
    }

    /** Remembers the device's current services under their snapshot, so a later lookup by hash finds them. */
    public static void updateServices(String uuid, List<ServiceInfo> services) {
        ArrayList<ServiceInfo> copy = new ArrayList<>();
        if (services != null) {
            copy.addAll(services);
        }
        Collections.sort(copy, ORDER);
        entries.put(computeSnapshot(copy), new RegistryEntry(uuid, copy));
    }

    /** The services last stored under this snapshot (or full hash prefix), or null when unknown. */
    public static List<ServiceInfo> servicesForHash(String hash) {
        if (hash == null) {
            return null;
        }
        String key = hash.length() > SNAPSHOT_LENGTH ? hash.substring(0, SNAPSHOT_LENGTH) : hash;
        RegistryEntry found = entries.get(key);
        return found == null || !found.isValid() ? null : new ArrayList<>(found.services);
    }

    /** The device of a registry entry as reported to callers: routes of enabled explorers, null if inactive. */
    public synchronized Device getDeviceForEntry(Map.Entry entry) {
        DeviceServicesRecord record = entry == null ? null : (DeviceServicesRecord) entry.getValue();
        return record == null ? null : record.getInfoForFilter(true);
    }

    /**
     * The device with this uuid, or null when unknown; with activeOnly a device no explorer
     * reports any more also gives null.
     */
    public synchronized Device getDevice(String uuid, boolean activeOnly) {
        DeviceServicesRecord record = uuid == null ? null : devices.get(uuid);
        return record == null ? null : record.getInfoForFilter(activeOnly);
    }

    /** The visible services of the device with this uuid (a new, modifiable list). */
    public synchronized List<ServiceInfo> getServices(String uuid) {
        DeviceServicesRecord record = uuid == null ? null : devices.get(uuid);
        return record == null ? new ArrayList<ServiceInfo>() : record.getVisibleServices();
    }

    /** The visible services of the local device. */
    public synchronized List<ServiceInfo> getLocalServices() {
        return getServices(SessionRegistry.getLocalDeviceUuid());
    }

    /** Every stored service of the device (visible or not), copied. */
    public synchronized List<ServiceInfo> copyServices(String uuid) {
        DeviceServicesRecord record = uuid == null ? null : devices.get(uuid);
        return record == null ? new ArrayList<ServiceInfo>() : record.getServiceList();
    }

    /** Adds or replaces the service on the device's record, creating the record; true if it changed. */
    public synchronized boolean addService(ServiceInfo service, Device device) {
        if (service == null || device == null || device.uuid == null) {
            return false;
        }
        DeviceServicesRecord record = devices.get(device.uuid);
        if (record == null) {
            devices.put(device.uuid, new DeviceServicesRecord(device, service));
            return true;
        }
        return record.addService(service);
    }

    public synchronized ServiceInfo findService(String uuid, String sid) {
        DeviceServicesRecord record = uuid == null ? null : devices.get(uuid);
        if (record == null) {
            return null;
        }
        synchronized (record) {
            return record.services.get(sid);
        }
    }

    public boolean hasService(String uuid, String sid) {
        return findService(uuid, sid) != null;
    }

    /** Removes the service from the device's record; returns the removed service or null. */
    public synchronized ServiceInfo removeService(String uuid, String sid) {
        DeviceServicesRecord record = uuid == null ? null : devices.get(uuid);
        if (record == null) {
            return null;
        }
        synchronized (record) {
            return record.services.remove(sid);
        }
    }
}
