/*
 * Keeps one cache entry per device uuid and turns each explorer report into MergeResult deltas for
 * the listener. mergeService wraps one DeviceCommand in a list, skips explorers named in
 * removedServices, and runs mergeAll, which calls mergeDevice for each device. mergeDevice filters
 * services by access level, diffs them against the cached entry through MergeHelper, merges device
 * fields and routes into a fresh Device, and replaces the cache entry only when something changed.
 * reportRemovedServices and stripCloudData instead edit cached devices in place and report the
 * entries they touched.
 */
package app.discovery;

import app.device.Capabilities;
import app.device.Device;
import app.device.DeviceCommand;
import app.device.ExtendedInfo;
import app.device.Route;
import app.device.ServiceInfo;
import app.log.SessionRegistry;
import app.log.WhisperLog;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Merges the devices and services reported by the explorers into a cache and passes the changes on
 * to the listener.
 */
public final class DiscoveryManager3 {
    /**
     * Receives lists of MergeResult through updateServices, only when a list is non-empty.
     */
    public final EndpointDiscoveryService listener;
    public final ServiceCache cache = new ServiceCache();

    /**
     * Holds route names, which are also explorer names. mergeService ignores reports from
     * explorers listed here, and reportRemovedServices strips routes with these names from every
     * cached device.
     */
    public ArrayList removedServices = new ArrayList();

    /**
     * Serializes mergeService calls so that merging and dispatch to the listener happen one report
     * at a time.
     */
    public final Object lock = new Object();

    public String localRecordKey = null;

    public DiscoveryManager3(final EndpointDiscoveryService l) {
        listener = l;
    }

    /**
     * Removes every route named in removedServices directly from each cached Device, so entries
     * are edited in place rather than replaced. Only entries that lost at least one route are
     * reported. Example: with removedServices = ["cloud"], an entry with inet and cloud routes
     * yields routesChanged = ["cloud"] and a record holding only the inet route. The listener is
     * called after both cache locks are released.
     */
    public final void reportRemovedServices() {
        if (!removedServices.isEmpty()) {
            final ServiceCache sc = cache;
            final ArrayList<MergeResult> rval = new ArrayList<>();

            synchronized (sc.readLock) {
                synchronized (sc.writeLock) {
                    for (final ServiceCache.CacheEntry entry : (Collection<ServiceCache.CacheEntry>) sc.entries.values()) {
                        final MergeResult mrval = new MergeResult();
                        for (final String routeName : (ArrayList<String>) removedServices) {
                            if (entry.device.routes.remove(routeName) != null) {
                                MergeResult.addRouteChanged(mrval, routeName);
                            }
                        }
                        // routesChanged stays null unless addRouteChanged ran, so it flags whether
                        // any route was removed.
                        if (mrval.routesChanged != null) {
                            mrval.record = sc.toRecord(entry);
                            rval.add(mrval);
                        }
                    }
                }
            }

            if (!rval.isEmpty()) {
                listener.updateServices(rval);
            }
        }
    }

    /**
     * Delta for one device. record is a snapshot of the merged cache entry, and each null delta
     * field means no change of that kind.
     */
    public final static class MergeResult {
        public DeviceCommand record;

        // replacement fields. If null then no change has been encountered
        public Map<String, ServiceInfo> servicesFound = null;
        public Map<String, ServiceInfo> servicesLost = null;
        public Map<String, ServiceInfo> servicesChanged = null;

        /**
         * if new routes have been discovered or routes have been updated; these are the routes
         */
        public ArrayList routesChanged = null;

        public boolean deviceChanged = false;

        /**
         * The getters return empty collections in place of null so that callers can iterate
         * without null checks. servicesLost has no getter, so toString handles it inline.
         */
        public final List<String> getRoutesChanged() {
            return (this.routesChanged == null ? Collections.<String>emptyList() : this.routesChanged);
        }

        public final Map<String, ServiceInfo> getServicesFound() {
            return ((servicesFound == null) ? Collections.<String, ServiceInfo>emptyMap() : servicesFound);
        }

        public final Map<String, ServiceInfo> getServicesChanged() {
            return ((servicesChanged == null) ? Collections.<String, ServiceInfo>emptyMap() : servicesChanged);
        }

        @Override
        public final String toString() {
            // record must be set before this is called, since record.device is dereferenced.
            final StringBuffer buf = new StringBuffer("MergeResult");
            buf.append(" uuid=").append(record.device.uuid);
            buf.append(" acct=").append(record.device.accountHint);
            buf.append(" deviceChanged=").append(deviceChanged);
            buf.append(" routesChanged=").append(getRoutesChanged());
            buf.append(" svcFound=").append(getServicesFound().keySet());
            buf.append(" svcLost=").append(
                    servicesLost == null ? Collections.<String, ServiceInfo>emptyMap().keySet() :
                            servicesLost.keySet());
            buf.append(" svcs=[");
            // When every service was newly found the list would repeat svcFound, so it is
            // abbreviated. A null record.services, which toRecord leaves when the entry has no
            // service, is treated as an empty list.
            if (record.services == null || getServicesFound().size() == record.services.size()) {
                buf.append("<same_as_found>]");
            } else {
                for (final ServiceInfo svc : record.services) {
                    buf.append(svc.sid).append(" ");
                }
                buf.append("]");
            }
            buf.append(" svcChanged=").append(getServicesChanged().keySet());
            return buf.toString();
        }

        /**
         * Creates the list on first use and does not check for duplicates. In mergeDevice a
         * dropped cloud route followed by a cloud explorer report adds "cloud" twice.
         */
        public static void addRouteChanged(final MergeResult parent, final String routeName) {
            if (parent.routesChanged == null) {
                parent.routesChanged = new ArrayList();
            }
            parent.routesChanged.add(routeName);
        }
    }

    /*
     * Lock order: readLock is always taken first, then writeLock.
     */
    public static final class ServiceCache {
        /**
         * Pairs the stored Device with its service map, which is keyed by service sid.
         */
        public static final class CacheEntry {
            public Device device;
            public Map<String, ServiceInfo> services;

            public CacheEntry(final Device dev, final Map<String, ServiceInfo> svcs) {
                device = dev;
                services = svcs;
            }
        }

        public final Object writeLock = new Object();
        public final Object readLock = new Object();

        /**
         * Maps device uuid to CacheEntry.
         */
        public HashMap entries = new HashMap();

        /**
         * Copies the device of the cache entry before returning it to the user.
         */
        public final DeviceCommand toRecord(final CacheEntry entry) {
            // The device is a new Device built from the cached one, but the ServiceInfo objects
            // are added as the same instances. rval.services stays null when the entry has no
            // services.
            final DeviceCommand rval = new DeviceCommand();

            rval.device = new Device(entry.device);

            for (final ServiceInfo si : entry.services.values()) {
                if (rval.services == null) {
                    rval.services = new ArrayList();
                }
                rval.services.add(si);
            }

            return rval;
        }

        /**
         * Copies the described service info object, if present, into the returned list.
         */
        public final List<DeviceCommand> findServices(final String uuid) {
            // The key passed as uuid is looked up in each entry's service map, whose keys are
            // service sids. The result holds one DeviceCommand per device offering that service,
            // each carrying only that service. The list is empty when no device offers it.
            final ArrayList rval = new ArrayList();

            synchronized (readLock) {
                for (final java.util.Iterator itr = entries.values().iterator(); itr.hasNext(); ) {
                    final CacheEntry ce = (CacheEntry) itr.next();

                    if (!ce.services.containsKey(uuid)) {
                        continue;
                    }

                    final ArrayList svcs = new ArrayList(1);
                    svcs.add(ce.services.get(uuid));

                    rval.add(new DeviceCommand(new Device(ce.device), svcs));
                }
            }

            return rval;
        }

        /**
         * @return null if the new entry does not need to be dispatched to the client.
         */
        public final MergeResult mergeDevice(final Explorer exp, final Device dev, final List<ServiceInfo> services) {
            MergeResult mrval = new MergeResult();
            // Services not accessible at the device's access level never enter svcmap. If they
            // were cached before, they are reported as lost.
            final int visibility = SessionRegistry.getAccessLevel(dev);

            final HashMap svcmap = new HashMap();
            for (final ServiceInfo si : services) {
                if (SessionRegistry.isAccessible(si, visibility))
                    svcmap.put(si.sid, si);
            }

            // Collects the merged device. It becomes the cached device only if changes are found.
            final Device inDev = new Device();

            synchronized (readLock) {
                final CacheEntry entry = (CacheEntry) entries.get(dev.uuid);

                // For an unknown device, every filtered service is reported as found and
                // deviceChanged is true. Only the reporting explorer's route is copied in, with
                // inet routes stripped of uri and hardware address as in mergeField.
                if (entry == null) {
                    MergeHelper.diffServices(null, svcmap, mrval);
                    mrval.deviceChanged = true;

                    MergeHelper.copyRecord(dev, inDev);

                    MergeResult.addRouteChanged(mrval, exp.getName());

                    final Route inRoute = new Route(dev.routes.get(exp.getName()));
                    if (exp.getName().equals("inet")) {
                        inRoute.uri = "";
                        inRoute.hardwareAddr = null;
                    }
                    inDev.putRoute(exp.getName(), inRoute);
                } else {
                    // For a known device, cached routes are carried over as the same Route
                    // objects. mergeField may therefore update a Route that the old entry also
                    // holds.
                    MergeHelper.diffServices(entry.services, svcmap, mrval);
                    mrval.deviceChanged = MergeHelper.mergeRecords(entry.device, dev, inDev);

                    for (final java.util.Map.Entry<String, Route> rte : entry.device.routes.entrySet()) {
                        // without an account hint the cached cloud route is dropped and reported as changed
                        if (inDev.accountHint == null && rte.getKey().equals("cloud")) {
                            MergeResult.addRouteChanged(mrval, "cloud");
                            continue;
                        }

                        inDev.putRoute(rte.getKey(), rte.getValue());
                    }

                    // Returns true when the reporter's route was added or when any of its address
                    // or port fields changed.
                    if (MergeHelper.mergeField(inDev, dev, exp.getName())) {
                        MergeResult.addRouteChanged(mrval, exp.getName());
                    }
                }

                // Any non-null delta field or a true deviceChanged counts as a change, and only
                // then is the cache entry replaced.
                final boolean foundChanges = mrval.servicesFound != null ||
                        mrval.servicesLost != null ||
                        mrval.deviceChanged ||
                        mrval.routesChanged != null ||
                        mrval.servicesChanged != null;

                if (foundChanges) {
                    // svcmap becomes the stored service map, so services absent from this report
                    // drop out of the cache. writeLock is held only around the put, nested inside
                    // readLock.
                    final CacheEntry newentry = new CacheEntry(inDev, svcmap);
                    mrval.record = toRecord(newentry);

                    synchronized (writeLock) {
                        entries.put(inDev.uuid, newentry);
                    }
                    WhisperLog.logInfo("DiscoveryManager2", "merge() " + exp.getId() + " " + mrval.toString(), null);
                } else {
                    WhisperLog.logInfo("DiscoveryManager2", "merge() " + exp.getId() + " noChanges uuid=" + dev.uuid, null);
                    // Null tells mergeAll that there is nothing to dispatch for this device.
                    mrval = null;
                }

                return mrval;
            }
        }

        /**
         * @return the merge results that need to be dispatched; empty if there are none.
         */
        public final List<MergeResult> mergeAll(final Explorer exp, final List<DeviceCommand> mappings) {
            // readLock is held across the whole batch. mergeDevice takes readLock again, which
            // works because Java monitors are reentrant. Results keep the input order.
            final ArrayList rval = new ArrayList();

            synchronized (readLock) {
                for (final Iterator itr = mappings.iterator(); itr.hasNext(); ) {
                    final DeviceCommand dec = (DeviceCommand) itr.next();

                    final MergeResult mrval = mergeDevice(exp, dec.device, dec.services);
                    if (mrval != null) {
                        rval.add(mrval);
                    }
                }
            }

            return rval;
        }

        /**
         * Every entry is reported with deviceChanged true, whether or not anything was removed.
         * routesChanged holds "cloud" only if that route existed. The cloud route and the
         * tcommDeviceSerial capability attribute are removed from the cached objects in place. The
         * result size equals the number of entries.
         */
        public final List<MergeResult> stripCloudData() {
            final ArrayList rval;

            synchronized (readLock) {
                synchronized (writeLock) {
                    rval = new ArrayList(entries.size());
                    for (final Iterator itr = entries.values().iterator(); itr.hasNext(); ) {
                        final CacheEntry entry = (CacheEntry) itr.next();

                        final MergeResult mrval = new MergeResult();
                        mrval.deviceChanged = true;

                        if (entry.device.routes.remove("cloud") != null) {
                            MergeResult.addRouteChanged(mrval, "cloud");
                        }

                        final ExtendedInfo ei = entry.device.exInfo;
                        if (ei != null && ei.capabilities != null && ei.capabilities.attributes != null) {
                            ei.capabilities.attributes.remove("tcommDeviceSerial");
                        }

                        mrval.record = toRecord(entry);

                        rval.add(mrval);
                    }
                }

            }

            return rval;
        }
    }

    /**
     * The single report is wrapped in a list so that the batch path in mergeAll can be reused.
     */
    public final void mergeService(final Explorer exp, final DeviceCommand in) {
        final ArrayList inDecs = new ArrayList();
        inDecs.add(in);

        synchronized (lock) {
            // An explorer whose name is in removedServices is ignored entirely, and the listener
            // is not called when nothing changed.
            if (!removedServices.contains(exp.getName())) {
                final List mrvals = cache.mergeAll(exp, inDecs);
                if (mrvals.isEmpty()) {
                    return;
                }

                listener.updateServices(mrvals);
            }
        }
    }

    public final static class MergeHelper {
        /**
         * Copies the scalar fields but not routes. exInfo is always set afterwards, either to a
         * copy or to an empty ExtendedInfo.
         */
        public static void copyRecord(final Device src, final Device dst) {
            dst.uuid = src.uuid;
            dst.friendlyName = src.friendlyName;
            dst.accountHint = src.accountHint;
            dst.familyHint = src.familyHint;
            dst.cdsId = src.cdsId;
            dst.setDeviceType(src.deviceType);
            dst.setExtProtocolVersion(src.extProtocolVersion);

            if (src.exInfo != null) {
                dst.exInfo = new ExtendedInfo(src.exInfo);
            } else {
                dst.exInfo = new ExtendedInfo();
            }
        }

        /**
         * Sets the found, lost and changed services on out.
         *
         * @param prevSvcs optional, null may be passed
         */
        public static void diffServices(final Map<String, ServiceInfo> prevSvcs,
                                        final Map<String, ServiceInfo> nextSvcs,
                                        final MergeResult out) {
            // Example: prev {a, b}, next {b', c}. lost starts as {a, b}, and found starts as {b,
            // c} minus the prev keys, giving {c}. The loop over next removes b from lost and puts
            // b' in changed if it differs, while c is skipped. The final result is lost {a}, found
            // {c}. Empty maps leave the corresponding out fields null.
            final HashMap lostSvcs = new HashMap();
            final HashMap foundSvcs = new HashMap();
            final HashMap changedSvcs = new HashMap();

            if (prevSvcs != null) {
                lostSvcs.putAll(prevSvcs);
            }

            foundSvcs.putAll(nextSvcs);

            if (prevSvcs != null) {
                for (final Iterator itr = prevSvcs.keySet().iterator(); itr.hasNext(); ) {
                    foundSvcs.remove(itr.next());
                }
            }

            for (final Map.Entry<String, ServiceInfo> en : nextSvcs.entrySet()) {
                final String next_name = en.getKey();

                // Removing the service from lost both fetches its previous info and marks it as
                // still present.
                final ServiceInfo prev_info = (ServiceInfo) lostSvcs.remove(next_name);
                if (prev_info == null) {
                    continue;
                }

                final ServiceInfo next_info = en.getValue();

                // Only access level, flags and metadata count as a change; other field differences
                // are ignored.
                if (next_info.accessLevel != prev_info.accessLevel ||
                        next_info.flags != prev_info.flags ||
                        !StringUtils.areEqual(next_info.metadata, prev_info.metadata)) {
                    WhisperLog.logInfo("DiscoveryManager2", "service changed; old=" + prev_info + " new=" + next_info, null);

                    changedSvcs.put(next_name, next_info);
                }
            }

            if (!foundSvcs.isEmpty()) {
                out.servicesFound = foundSvcs;
            }

            if (!lostSvcs.isEmpty()) {
                out.servicesLost = lostSvcs;
            }

            if (!changedSvcs.isEmpty()) {
                out.servicesChanged = changedSvcs;
            }
        }

        /**
         * inDev receives the cached device and dev the incoming one. String fields take the
         * incoming value only when valueChanged is true, so a null or empty incoming value keeps
         * the cached one. accountHint instead uses plain inequality, so a null incoming hint
         * clears it, which makes mergeDevice drop the cached cloud route. Because each index is 0
         * or 1, diffs is the OR of all indices.
         */
        public static boolean mergeRecords(final Device inDev,
                                           final Device dev,
                                           final Device dstDev) {
            // index 0 keeps the cached value, index 1 takes the incoming one
            final Device[] devs = {inDev, dev};

            dstDev.uuid = dev.uuid;

            final int nameIdx = MergeHelper.valueChanged(inDev.friendlyName, dev.friendlyName) ? 1 : 0;
            dstDev.friendlyName = devs[nameIdx].friendlyName;

            final int accountIdx = !StringUtils.areEqual(inDev.accountHint, dev.accountHint) ? 1 : 0;
            dstDev.accountHint = devs[accountIdx].accountHint;

            final int familyIdx = MergeHelper.valueChanged(inDev.familyHint, dev.familyHint) ? 1 : 0;
            dstDev.familyHint = devs[familyIdx].familyHint;

            final int cdsIdx = MergeHelper.valueChanged(inDev.cdsId, dev.cdsId) ? 1 : 0;
            dstDev.cdsId = devs[cdsIdx].cdsId;

            int diffs = nameIdx | accountIdx | familyIdx | cdsIdx;

            // A deviceType or extProtocolVersion of zero in the incoming device keeps the cached
            // value.
            final int typeIdx = (dev.deviceType != 0 && inDev.deviceType != dev.deviceType) ? 1 : 0;
            dstDev.setDeviceType(devs[typeIdx].deviceType);
            diffs |= typeIdx;

            final int versionIdx = (dev.extProtocolVersion != 0
                    && inDev.extProtocolVersion != dev.extProtocolVersion) ? 1 : 0;
            dstDev.setExtProtocolVersion(devs[versionIdx].extProtocolVersion);
            diffs |= versionIdx;

            // always output an exInfo so that newer clients with protocol changes don't have to check for
            // the field
            final ExtendedInfo ei = new ExtendedInfo(inDev.exInfo);
            dstDev.exInfo = ei;

            final ExtendedInfo nei = dev.exInfo;
            if (nei != null) {
                // Each extended-info string follows the same rule: it is replaced only by a
                // non-empty, different incoming value.
                if (MergeHelper.valueChanged(ei.deviceClassMajor, nei.deviceClassMajor)) {
                    ei.deviceClassMajor = nei.deviceClassMajor;
                    diffs |= 1;
                }
                if (MergeHelper.valueChanged(ei.deviceClassMinor, nei.deviceClassMinor)) {
                    ei.deviceClassMinor = nei.deviceClassMinor;
                    diffs |= 1;
                }
                if (MergeHelper.valueChanged(ei.manufacturer, nei.manufacturer)) {
                    ei.manufacturer = nei.manufacturer;
                    diffs |= 1;
                }
                if (MergeHelper.valueChanged(ei.model, nei.model)) {
                    ei.model = nei.model;
                    diffs |= 1;
                }
                if (MergeHelper.valueChanged(ei.osMajor, nei.osMajor)) {
                    ei.osMajor = nei.osMajor;
                    diffs |= 1;
                }
                if (MergeHelper.valueChanged(ei.osMinor, nei.osMinor)) {
                    ei.osMinor = nei.osMinor;
                    diffs |= 1;
                }

                final Capabilities ncapsHolder = nei.capabilities;
                final Map<String, String> ncaps = ncapsHolder != null ? ncapsHolder.attributes : null;
                if (ncaps != null && !ncaps.isEmpty()) {
                    final Capabilities ucapsHolder = ei.capabilities;
                    final Map<String, String> ucaps = ucapsHolder != null ? ucapsHolder.attributes : null;

                    if (ucaps == null || ucaps.isEmpty()) {
                        // nothing known yet, take the incoming capabilities as they are
                        ei.capabilities = ncapsHolder;
                        diffs |= 1;
                    } else {
                        // additive merge so that partial capabilities don't lose information
                        for (final String key : ncaps.keySet()) {
                            // Existing keys are overwritten only with non-empty, different values,
                            // and keys absent from the incoming map are kept.
                            final String nval = ncaps.get(key);

                            if (!MergeHelper.valueChanged(ucaps.get(key), nval)) {
                                continue;
                            }

                            if (ucapsHolder.attributes == null) {
                                ucapsHolder.attributes = new HashMap<>();
                            }
                            ucapsHolder.attributes.put(key, nval);
                            diffs |= 1;
                        }
                    }
                }
            }

            // Bit 0 is set exactly when some field took the incoming value.
            return ((diffs & 1) != 0);
        }

        /**
         * srcDev must carry a route under name, since srufield is dereferenced. When dstDev
         * already has the route, ipv4 and ipv6 are updated only from non-null, different values,
         * while ports are updated whenever they differ. The method returns whether anything
         * changed.
         */
        public static boolean mergeField(final Device dstDev, final Device srcDev, final String name) {
            if (dstDev.routes != null && dstDev.routes.containsKey(name)) {
                final Route urfield = dstDev.routes.get(name);
                final Route srufield = srcDev.routes.get(name);

                boolean diffs = false;

                if (srufield.ipv4 != null && !srufield.ipv4.equals(urfield.ipv4)) {
                    urfield.ipv4 = srufield.ipv4;
                    diffs = true;
                }

                if (srufield.ipv6 != null && !srufield.ipv6.equals(urfield.ipv6)) {
                    urfield.ipv6 = srufield.ipv6;
                    diffs = true;
                }

                if (srufield.unsecurePort != urfield.unsecurePort) {
                    urfield.setUnsecurePort(srufield.unsecurePort);
                    diffs = true;
                }

                if (srufield.securePort != urfield.securePort) {
                    urfield.setSecurePort(srufield.securePort);
                    diffs = true;
                }

                return diffs;
            }

            // When dstDev has no such route, a copy of the incoming route is added and the result
            // is always true.
            final Route rfield = new Route(srcDev.routes.get(name));

            // the inet route is stored without uri and hardware address
            if (name.equals("inet")) {
                rfield.uri = "";
                rfield.hardwareAddr = null;
            }

            dstDev.putRoute(name, rfield);

            return true;
        }

        /**
         * Examples: prev "TV" and next "" give false; prev null and next "TV" give true; prev "TV"
         * and next "TV" give false.
         */
        public static boolean valueChanged(final String prev, final String next) {
            return !StringUtils.isEmpty(next) && !StringUtils.areEqual(prev, next);
        }
    }
}
