/*
 * Keeps one device registry in step with the callbacks explorers raise for found and lost devices
 * and services, and drives the explorers and the connectivity validator themselves. In
 * deviceFound, devices are merged into the shared deviceStore by uuid after a CDS-id duplicate
 * check, and a removed duplicate's services are replayed through serviceAdded. In deviceLost and
 * serviceLost, losses are passed on to the owner's notifications. Explorers always come from the
 * global ExplorerRegistry instance, not from a local list. startExplorers must run before
 * checkDevices, which throws until the validator is started. deviceStore is guarded by
 * synchronizing on it, and exchangingDeviceIds limits each device to one running service exchange.
 */
package app.discovery;

import app.announce.VariantHolder;
import app.device.Device;
import app.device.DeviceCommand;
import app.device.ServiceInfo;
import app.discovery.check.CheckedDevice;
import app.discovery.check.CheckerThread;
import app.discovery.check.ConnectivityValidator;
import app.discovery.check.DeviceCheckTask;
import app.discovery.check.DeviceChecker;
import app.discovery.check.EndpointValidator;
import app.discovery.check.ValidatorThread;
import app.exchange.ServiceExchanger;
import app.log.SessionRegistry;
import app.log.WhisperLog;
import app.core.ExplorerRegistry;
import text.StringUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Manages the explorers and the devices and services they discover. */
public final class DiscoveryManager2 implements Discoverer {

    /**
     * Several log calls below pass their own literal tags instead of this one.
     */
    private static final String LOG_TAG = "DiscoveryManager";

    /**
     * Exchanges services with a discovered device. Only one exchange per device runs at a time.
     */
    public final class ServiceExchangeTask implements Runnable {
        public final Explorer explorer;
        public final Device device;
        /**
         * Passed to exchangeKnown, which is tried before the general exchange.
         */
        public final String uuid;
        /**
         * Used twice: as the service type for the fallback exchange, and to pick the
         * TransportExplorer whose getName equals it.
         */
        public final String serviceType;

        public ServiceExchangeTask(Device device, Explorer explorer, String uuid,
                                   String serviceType) {
            this.explorer = explorer;
            this.device = device;
            this.uuid = uuid;
            this.serviceType = serviceType;
        }

        @Override
        public void run() {
            // Stays null when no TransportExplorer has a matching name, and mergeService then
            // receives null.
            TransportExplorer transportExplorer = null;
            // Set.add returns false when the uuid is already claimed, so a second task for device
            // "A" logs and returns here. Returning before the try matters, because the finally
            // would otherwise remove the claim of the task that is still running.
            if (!exchangingDeviceIds.add(device.uuid)) {
                WhisperLog.logInfo("DiscoveryManager", "Services already being exchanged for :" +
                        device.uuid, null);
                return;
            }

            try {
                DeviceCommand cmd = ServiceExchanger.exchangeKnown(device, uuid, deviceStore,
                        DiscoveryManager2.this, explorer, false);

                // The general exchange runs only when exchangeKnown produced no command.
                if (cmd == null) {
                    cmd = ServiceExchanger.exchange(device, DiscoveryManager2.this,
                        serviceType, explorer, deviceStore);
                }

                if (cmd != null) {
                    // Find the transport explorer serving this service type
                    for (Explorer candidate : getExplorers()) {
                        if (candidate instanceof TransportExplorer
                                && candidate.getName().equals(serviceType)) {
                            transportExplorer = (TransportExplorer) candidate;
                            break;
                        }
                    }
                    recordRegistry.mergeService(transportExplorer, cmd);
                }
            } finally {
                // The claim is released even if an exchange throws, so later tasks for the same
                // device are not locked out.
                exchangingDeviceIds.remove(device.uuid);
            }
        }
    }

    public final RegistrarService owner;
    /**
     * This is the same object as owner.deviceRegistry. Code here synchronizes on it before reading
     * or writing its devices map.
     */
    public final DeviceRegistry deviceStore;
    public final ConnectivityValidator connectivityVerifier;
    /**
     * Holds the uuids with an exchange in progress. It is a synchronized set because tasks add and
     * remove concurrently.
     */
    public final Set<String> exchangingDeviceIds;

    public DiscoveryManager3 recordRegistry;

    /**
     * The validator is created here but only started by startExplorers.
     */
    public DiscoveryManager2(RegistrarService registrarService, EndpointDiscoveryService service) {
        owner = registrarService;
        deviceStore = owner.deviceRegistry;
        connectivityVerifier = new ConnectivityValidator(this);
        exchangingDeviceIds = Collections.synchronizedSet(new HashSet<String>());
        recordRegistry = new DiscoveryManager3(service);
    }

    @Override
    public boolean deviceFound(Explorer explorer, Device device) {
        // Check for local device
        if (SessionRegistry.isLocalDevice(device)) {
            WhisperLog.logError("DiscoveryManager", "Local device re-discovered again! This should not happen",
                    null);
            return false;
        }

        // Get a copy of discovered devices and check for duplicates
        Device duplicateDevice = null;
        List<Device> devices;
        // Known devices are snapshotted under the lock so the duplicate scan below runs without
        // holding it. Entries for which getDeviceForEntry returns null are left out.
        synchronized (deviceStore) {
            devices = new ArrayList<>(deviceStore.devices.size());
            for (Map.Entry<String, DeviceServicesRecord> entry : deviceStore.devices.entrySet()) {
                Device known = deviceStore.getDeviceForEntry(entry);
                if (known != null) {
                    devices.add(known);
                }
            }
        }

        // Check if a known device has the same CDS id.
        String cdsId = device.cdsId;
        // A null or empty cdsId skips the scan. The match ignores case, so "AB12" finds "ab12",
        // and only the first match is kept.
        if (!StringUtils.isEmpty(cdsId) && devices.size() != 0) {
            for (Device dup : devices) {
                String dupCdsId = dup.cdsId;
                if (StringUtils.isEmpty(dupCdsId)) {
                    continue;
                }
                if (cdsId.equalsIgnoreCase(dupCdsId)) {
                    duplicateDevice = dup;
                    WhisperLog.logDebug("WPDeviceUtil",
                            "Found CdsId in list:" + SessionRegistry.describe(duplicateDevice), null);
                    break;
                }
            }
        }


        Collection<ServiceInfo> exportedServices = null;
        // Only a type 5 duplicate is removed. Any other duplicate is only logged, and both records
        // stay in the store.
        if (duplicateDevice != null) {
            // 5 is a WhisperCast display
            if (duplicateDevice.deviceType == 5) {
                WhisperLog.logInfo("DiscoveryManager", "Found duplicate WhisperCast device - " +
                        "removing and transferring services", null);

                // Services are copied by the duplicate's uuid before the duplicate is removed, so
                // they can be replayed through serviceAdded once the new record is in place.
                exportedServices = deviceStore.copyServices(duplicateDevice.uuid);
                // This disables the duplicate's record for this explorer and, if that changed it,
                // tells the owner its services were lost before they are replayed below.
                deviceLost(explorer, duplicateDevice);
            } else {
                WhisperLog.logDebug(LOG_TAG, "Found CDS Duplicate that is not a " +
                                "WhisperCastDisplay! New Device=" + SessionRegistry.describe(device) +
                        " duplicate=" + SessionRegistry.describe(duplicateDevice), null);
            }
        }

        // Update device store with updated device state - this has to be after
        // the removal.
        boolean updated = false;

        // The lock is taken again after the removal, so a record created here cannot be touched by
        // the deviceLost call above.
        synchronized (deviceStore) {
            String uuid = device.uuid;
            DeviceServicesRecord uuidServiceMap = deviceStore.devices.get(uuid);
            boolean isNewUuidToDeviceServicesMapping = false;
            if (uuidServiceMap == null) {
                uuidServiceMap = new DeviceServicesRecord(device, null);
                deviceStore.devices.put(uuid, uuidServiceMap);
                isNewUuidToDeviceServicesMapping = true;
            }
            // The non-short-circuit | makes updateService run even for a record just created. For
            // a new uuid the result is true whatever updateService returns.
            updated = isNewUuidToDeviceServicesMapping | uuidServiceMap.updateService(explorer, device);
        }

        WhisperLog.logInfo(LOG_TAG, "deviceFound(): uuid=" + SessionRegistry.describe(device)
                + " explorer=" + explorer.getId() + " updated=" + updated, null);

        // Check for updates after all the merging/replacing/adding has been done
        if (updated) {
            // Notify only on updates
            if (exportedServices != null) {
                // Transferred services are replayed only when this call changed the store. If
                // updated is false, they are not re-added.
                for (ServiceInfo service : exportedServices) {
                    WhisperLog.logDebug(LOG_TAG, "service transferred: device="
                        + SessionRegistry.describe(device) + ", service=" + service.sid, null);
                    serviceAdded(explorer, service, device);
                }
            }
        }

        return updated;
    }

    @Override
    public void deviceLost(Explorer explorer, Device device) {
        // Services are copied before the record is disabled, so the loss notifications below can
        // still list them. The copy may be null.
        List<ServiceInfo> servicesOfDevice = deviceStore.copyServices(device.uuid);

        // Update device store with updated device state
        boolean updated = false;
        synchronized (deviceStore) {
            String uuid = device.uuid;
            // An unknown uuid leaves updated false, so nothing is notified.
            if (deviceStore.devices.containsKey(uuid)) {
                DeviceServicesRecord deviceServicesRecord = deviceStore.devices.get(uuid);
                updated = deviceServicesRecord.disableService(explorer);
            }
        }

        WhisperLog.logDebug(LOG_TAG, "deviceLost(): uuid=" + SessionRegistry.describe(device)
                + " explorer=" + explorer.getId() + " updated=" + updated, null);

        // Notifications go out only when disableService reports that the record changed for this
        // explorer.
        if (!updated) {
            return;
        }

        if (servicesOfDevice != null) {
            for (ServiceInfo service : servicesOfDevice) {
                // The owner is notified directly here, so the hasService check in serviceLost is
                // not applied.
                owner.notifyServiceLost(explorer, service, device);
            }
        }
    }

    public void reAnnounceDiscoveryRecords(boolean listenerRecordsOnly) {
        // Take the pending changes and start a new change set
        ServiceDiffBuffer tracker = owner.registrarState;
        VariantHolder update;
        // The old buffer is read and a fresh one installed under the same lock, so no change can
        // land between the two steps.
        synchronized (tracker) {
            update = tracker.buffer;
            tracker.buffer = new VariantHolder(1);
            tracker.dirty = true;
        }
        WhisperLog.logDebug(LOG_TAG, "reAnnounceDiscoveryRecords() update=" + update, null);

        DiscoveryManager3 registry = recordRegistry;
        String previousKey = registry.localRecordKey;
        Device localDevice = SessionRegistry.getLocalDevice();
        // The previous key is compared with the current account hint. If "x" becomes "y", the
        // restart block runs, and an equal key skips it.
        registry.localRecordKey = localDevice.accountHint;
        if (!StringUtils.areEqual(previousKey, registry.localRecordKey)) {
            // The local device changed: restart the tcomm explorer and announce the cached records
            Explorer tcommExplorer = null;
            // The explorer is found by its id "tcomm", not by getName, and is restarted with stop
            // then start.
            for (Explorer explorer : ExplorerRegistry.getInstance().explorers.values()) {
                if ("tcomm".equals(explorer.getId())) {
                    tcommExplorer = explorer;
                    break;
                }
            }
            if (tcommExplorer != null) {
                tcommExplorer.stop();
                tcommExplorer.start();
            }
            // service.localDeviceLock is nested inside registry.lock here, so any code that nests
            // these two locks must use the same order.
            synchronized (registry.lock) {
                EndpointDiscoveryService service = registry.listener;
                synchronized (service.localDeviceLock) {
                    service.localDevice = localDevice;
                }
                // The stripped records are pushed to the listener only when there is at least one.
                List<DiscoveryManager3.MergeResult> records = registry.cache.stripCloudData();
                if (!records.isEmpty()) {
                    registry.listener.updateServices(records);
                }
            }
        }

        // Re-add records
        Iterator<Explorer> it = getExplorers().iterator();
        while (it.hasNext()) {
            Explorer explorer = it.next();
            // Each explorer's failure is logged on its own, so one failing resume does not stop
            // the others from resuming.
            try {
                explorer.resume();
            } catch (Exception e) {
                WhisperLog.logError(LOG_TAG, "Explorer " + (explorer != null ? explorer.getId() : "null")
                        + " failed adding discovery record for " + update.first, e);
            }
        }
    }

    /**
     * The service is always stored, even when the callback below is skipped.
     */
    @Override
    public void serviceAdded(Explorer explorer, ServiceInfo service, Device device) {
        // Add service to device service registry
        deviceStore.addService(service, device);

        // Update callback only for services this device may access
        if (SessionRegistry.isAccessible(service, SessionRegistry.getAccessLevel(device))) {
            String explorerId = explorer.getId();
            owner.notifyCallbacks(new ServiceAddedCallback(device, service, explorerId));
        } else {
            WhisperLog.logDebug("RegistrarService", "Service :" + service + ": from device :"
                    + SessionRegistry.describe(device)
                    + " to be accessed from this device. Skipping serviceAdded callback", null);
        }
    }

    @Override
    public void serviceLost(Explorer explorer, ServiceInfo service, Device device) {
        WhisperLog.logDebug(LOG_TAG, "serviceLost: device=" + device.uuid + ", service="
                + service.sid + ", explorer=" + explorer.getId(), null);

        // Only services the store still holds for this uuid cause a notification. The store itself
        // is not changed here.
        if (!deviceStore.hasService(device.uuid, service.sid)) {
            return;
        }

        // Update callbacks
        owner.notifyServiceLost(explorer, service, device);
    }

    /**
     * The validator is started once, then the local device records are reset and every registered
     * explorer is connected.
     */
    public void startExplorers() {
        WhisperLog.logDebug(LOG_TAG, "starting explorers", null);

        // Start validator
        ConnectivityValidator validator = connectivityVerifier;
        // The started flag makes a repeated call skip the thread setup instead of starting second
        // threads.
        if (validator.started) {
            WhisperLog.logWarning("ConnectivityVerifier", "Already started, don't start again", null);
        } else {
            EndpointValidator endpointValidator = validator.endpointValidator;
            synchronized (endpointValidator) {
                // The state object is handed to the new thread, so its value is set before the
                // thread is created and started.
                endpointValidator.state.set(1);
                endpointValidator.dispatcherThread = new ValidatorThread(endpointValidator,
                        endpointValidator.context, endpointValidator.state);
                endpointValidator.dispatcherThread.start();
            }
            DeviceChecker checker = validator.deviceChecker;
            synchronized (checker) {
                checker.state.set(6);
                checker.dispatcherThread = new CheckerThread(checker, checker.callback, checker.state,
                        checker.context);
                checker.dispatcherThread.start();
            }
            // The flag is set only after both threads are started, and checkDevices refuses to run
            // until it is true.
            validator.started = true;
        }

        // Reset the local device records
        DiscoveryManager3 registry = recordRegistry;
        Device localDevice = SessionRegistry.getLocalDevice();
        EndpointDiscoveryService service = registry.listener;
        synchronized (service.localDeviceLock) {
            service.localDevice = localDevice;
        }
        // Storing the current account hint here means a later reAnnounceDiscoveryRecords with the
        // same hint does not restart tcomm.
        registry.localRecordKey = localDevice.accountHint;
        // Clearing the removed routes (set by the last stop) lets the merges of the explorers
        // connected below reach the cache again.
        synchronized (registry.lock) {
            // The lock is the same one reAnnounceDiscoveryRecords holds while pushing cached
            // records.
            registry.removedServices.clear();
        }

        List<Explorer> removedExplorers = new ArrayList<>();

        // takePending is called inside the log message, so the pending update is consumed here and
        // its value only reaches the log.
        WhisperLog.logDebug(LOG_TAG, "update=" + owner.registrarState.takePending(), null);

        // Start the explorers
        Iterator<Explorer> ita = getExplorers().iterator();
        while (ita.hasNext()) {
            Explorer explorer = ita.next();
            // Every explorer is given this manager and the owner.
            explorer.connect(this, owner);
        }

        // Remove old explorers
        ExplorerRegistry explorerRegistry = ExplorerRegistry.getInstance();
        for (Explorer explorer : removedExplorers) {
            String id = explorer.getId();
            // remove returns the explorer it took out of the registry, and that explorer is then
            // stopped.
            explorerRegistry.explorers.remove(id).stop();
        }
    }

    /** Starts a search on the given explorers, or on all explorers when none are given. */
    public void startSearch(List<String> explorerIds, boolean reset) {
        // If no explorer ids, search on all explorers on this device
        explorerIds = withDefaultIds(explorerIds);

        // Every id is tried before failing. An unknown or empty id counts as a failure, as does
        // one whose reset throws.
        Set<String> failedSearchExplorers = new HashSet<>();
        for (String id : explorerIds) {
            Explorer explorer = getExplorer(id);
            boolean searchFailed = true;
            if (explorer != null) {
                try {
                    explorer.reset();
                    searchFailed = false;
                } catch(Throwable e) {
                    WhisperLog.logDebug(LOG_TAG, "Fail to search on explorer, explorer id="
                            + explorer.getId(), null);
                    // The failed set records the explorer's own id.
                    id = explorer.getId();
                }
            }

            if (searchFailed) {
                failedSearchExplorers.add(id);
            }
        }

        // The call throws once at the end, listing every failed id.
        throwIfFailed(failedSearchExplorers, "Start search");
    }

    /** Stops the search on the given explorers, or on all explorers when none are given. */
    public void stopSearch(List<String> explorerIds) {
        explorerIds = withDefaultIds(explorerIds);

        // Same pattern as startSearch, with refresh called for each explorer.
        Set<String> failedUnmarks = new HashSet<>();
        for (String id : explorerIds) {
            Explorer explorer = getExplorer(id);
            boolean unmarkFailed = true;
            if (explorer != null) {
                try {
                    explorer.refresh();
                    unmarkFailed = false;
                } catch (Throwable e) {
                    WhisperLog.logDebug(LOG_TAG, "Failed to mark discoverable for explorer, explore id=" + id,
                            e);
                }
            }

            if (unmarkFailed) {
                failedUnmarks.add(id);
            }
        }

        throwIfFailed(failedUnmarks, "Stop search");
    }

    /** Resets the connectivity checks to the given devices. */
    public void checkDevices(List<Device> devices) {
        ConnectivityValidator validator = connectivityVerifier;
        // The method throws until startExplorers has set started.
        if (!validator.started) {
            throw new IllegalStateException("Can't check devices before validator is started");
        }

        // A null or empty list returns early and leaves the current checks, tasks and endpoints
        // unchanged.
        if (devices == null || devices.isEmpty()) {
            WhisperLog.logInfo("ConnectivityVerifier", "No devices to verifiy, return", null);
            return;
        }

        // Replace the devices to check
        DeviceChecker checker = validator.deviceChecker;
        synchronized (checker) {
            // The set is converted, cleared and refilled in one locked step, so other holders of
            // the checker's lock never see it empty.
            Set<CheckedDevice> checkedDevices = checker.toCheckedDevices(devices);
            checker.checkedDevices.clear();
            checker.checkedDevices.addAll(checkedDevices);
        }

        // Drop finished checks
        synchronized (checker) {
            Iterator<? extends Map.Entry<?, ? extends DeviceCheckTask>> iterator =
                    checker.tasks.entrySet().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getValue().isFinished()) {
                    // Removing through the iterator is what lets entries be dropped during the
                    // walk.
                    iterator.remove();
                }
            }
        }

        // Clear pending endpoints
        EndpointValidator endpointValidator = validator.endpointValidator;
        synchronized (endpointValidator) {
            endpointValidator.pendingEndpoints.clear();
        }
    }

    /** Marks the given explorers as discoverable and returns the ids of those that failed. */
    public Set<String> markDiscoverable(List<String> explorerIds, boolean flushLocalRecords) {
        // Unlike startSearch, a null list is not turned into all explorers.
        Set<String> failedMark = new HashSet<>();
        for (String id : explorerIds) {
            Explorer explorer = getExplorer(id);
            boolean markFailed = true;

            if (explorer != null) {
                try {
                    // With flushLocalRecords the explorer is closed, and otherwise flushed.
                    if (flushLocalRecords) {
                        explorer.close();
                    } else {
                        explorer.flush();
                    }
                    markFailed = false;
                } catch (Throwable e) {
                    WhisperLog.logDebug(LOG_TAG, "Failed to mark discoverable for explorer, explore id=" + id,
                            e);
                }
            }

            if (markFailed) {
                failedMark.add(id);
            }
        }

        // Failures are returned for the caller instead of being thrown.
        return failedMark;
    }

    public List<String> getExplorerIds() {
        Collection<Explorer> explorers = getExplorers();
        // Ids come out in the iteration order of the registry's values.
        List<String> allExplorerIds = new ArrayList<>(explorers.size());
        for (Explorer explorer : explorers) {
            allExplorerIds.add(explorer.getId());
        }

        return allExplorerIds;
    }

    public Explorer getExplorer(String id) {
        // A null or empty id gives null, which callers count as a failure.
        if (StringUtils.isEmpty(id)) {
            return null;
        }

        return ExplorerRegistry.getInstance().explorers.get(id);
    }

    public List<String> withDefaultIds(List<String> explorerIds) {
        // Only null falls back to every explorer. An empty list stays empty, so nothing is
        // searched and nothing fails.
        return explorerIds == null ? getExplorerIds() : explorerIds;
    }

    public Collection<Explorer> getExplorers() {
        // This returns the map's values view, not a copy, so later registry changes show through
        // to callers.
        return ExplorerRegistry.getInstance().explorers.values();
    }

    public Set<Explorer> getTransportExplorersByType(String type) {
        Collection<Explorer> explorers = getExplorers();
        // Explorers are chosen only by getName equalling the type, and their class is not checked.
        Set<Explorer> transportExplorers = new HashSet<>(explorers.size() * 2);

        for (Explorer explorer : explorers) {
            if (type.equals(explorer.getName())) {
                transportExplorers.add(explorer);
            }
        }

        return transportExplorers;
    }

    public void throwIfFailed(Set<String> explorerIds, String operation) {
        // An empty set returns without doing anything.
        if (!explorerIds.isEmpty()) {
            throw new IllegalStateException(operation
                    + " failed on explorers, explorers ids=" + explorerIds);
        }
    }
}
