/*
 * Acts as the registrar for devices and services: it records services that local callers register
 * in serviceRecords and localServices, answers device and service queries from deviceRegistry, and
 * hands discovery work to a DiscoveryManager2. That discovery work covers searches,
 * discoverability, starting and stopping explorers, and devices found from connections. Callback
 * listeners live in callbackConnections and hear about lost services through notifyCallbacks or
 * notifyServiceLost. getTransportForService turns a stored ServiceRecord back into a transport by
 * picking a channel factory from its channels. start sets the started flag that announceDiscovery
 * checks, and reset clears the records, the diff buffer and the callback connections.
 */
package app.discovery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;

import app.device.ConnectionInfo;
import app.device.Device;
import app.device.DeviceCallback;
import app.device.DeviceCommand;
import app.device.Discovery;
import app.device.RegistrarCallback;
import app.device.RegistrarProcessor;
import app.device.Request;
import app.device.ServiceInfo;
import app.device.ServiceRegistry;
import app.log.Session;
import app.log.SessionRegistry;
import app.log.ThreadUtils;
import app.log.WhisperLog;
import core.BaseService;
import app.core.ExplorerRegistry;
import app.announce.VariantHolder;
import platform.PlatformManager;
import rpc.Processor;
import rpc.ProtocolException;
import server.CallContext;
import transport.ChannelFactory;
import transport.WrappingTransport;
import transport.SecureTransport;
import transport.CymeRenTransport;
import text.StringUtils;
import app.discovery.check.ConnectivityValidator;
import app.discovery.check.EndpointValidator;
import app.discovery.check.DeviceChecker;
import transport.Transport;

/**
 * Keeps the registered services and known devices and dispatches registrar callbacks.
 */
public final class RegistrarService extends BaseService implements ServiceRegistry {

    /**
     * Route channel names that make isCallbackAllowed refuse a callback. The static initializer
     * fills the set with "inet" and "cloud".
     */
    public static final HashSet bypassChannels = new HashSet<>();
    /**
     * Serves as the monitor that makes reading and incrementing callbackSequence one step in
     * createDataExporter. It is also passed to addCallbackConnection.
     */
    public static RegistrarCallback.Client.Factory sequenceLock = new RegistrarCallback.Client.Factory();
    /**
     * Next number for generated callback sids. Each createDataExporter call takes the current
     * value and advances it by one under sequenceLock, so two concurrent calls never receive the
     * same number.
     */
    public static volatile long callbackSequence = 0;
    /**
     * getDefaultDescription returns this value unchanged.
     */
    public static ServiceInfo defaultDescription = SessionRegistry.getRegistrarDescription();
    /**
     * Base for every callback service that createDataExporter builds. It has no initializer and
     * stays null until the static block at the end of the class runs createTemplateDescription.
     */
    public static ServiceInfo templateDescription;
    /**
     * reset replaces its buffer and clears its dirty flag while holding this object's monitor.
     */
    public ServiceDiffBuffer registrarState = new ServiceDiffBuffer();
    /**
     * Device records keyed by uuid. Readers in this class synchronize on the registry before they
     * walk its devices map.
     */
    public DeviceRegistry deviceRegistry = new DeviceRegistry();
    /**
     * Services declared ahead of time, keyed by sid. replaceService accepts a registration for one
     * of these sids only from the app whose id matches the endpoint's name, and lookupSid consults
     * this map first.
     */
    public ConcurrentHashMap externalServices = new ConcurrentHashMap();
    public ConcurrentHashMap pendingServices = new ConcurrentHashMap();
    /**
     * Sids reserved for system services. replaceService rejects them, and removeService ignores
     * them.
     */
    public ConcurrentHashMap systemServices = new ConcurrentHashMap();
    /**
     * Descriptions registered by local callers through replaceService, keyed by sid. getServicesOf
     * appends all of them when asked about the local device.
     */
    public ConcurrentHashMap localServices = new ConcurrentHashMap();
    /**
     * One ServiceRecord per sid, written by storeService. It is read by lookupSid and
     * getTransportForService, and removeService uses it to decide whether to notify callbacks.
     */
    public ConcurrentHashMap serviceRecords = new ConcurrentHashMap();
    /**
     * removeService guards this set with the set's own monitor.
     */
    public HashSet deregisteringServices = new HashSet();
    /**
     * Callback connections for the same two remote interfaces that getRemoteInterfaces reports.
     */
    public CallbackConnectionCache callbackConnections = new CallbackConnectionCache(new Class[]{RegistrarCallback.class, Discovery.class});
    /**
     * Shares callbackConnections with this registrar, so both see the same set of listeners.
     */
    public EndpointDiscoveryService callbacks = new EndpointDiscoveryService(this, callbackConnections);
    /**
     * start sets this flag and reset clears it. announceDiscovery does nothing while it is false.
     */
    public boolean started;
    public DiscoveryManager2 discoveryManager;

    /**
     * The discovery manager is built here rather than at the field. At this point the field
     * initializers have already run, so callbacks is non-null when it is passed in, and the
     * manager receives this instance.
     */
    public RegistrarService() {
        this.discoveryManager = new DiscoveryManager2(this, this.callbacks);
        this.started = false;
    }

    /**
     * The template gets access level 1 and flags 1. Every other field keeps whatever the
     * no-argument ServiceInfo constructor leaves.
     */
    private static ServiceInfo createTemplateDescription() {
        ServiceInfo description = new ServiceInfo();
        description.accessLevel = 1;
        description.flags = 1;
        return description;
    }

    /**
     * Gets the application id of the caller, falling back to the registry's own id.
     *
     * @return application id String
     */
    public final String getCallingAppId() {
        // A null caller transport means no remote call is being served, so the id comes from the
        // ExplorerRegistry instance instead.
        Transport transport = CallContext.callerTransport.get();
        return (transport != null ? transport.getAppId() : ExplorerRegistry.getInstance().getAppId());
    }

    @Override
    public final synchronized void start() {
        // The flag is set inside the same monitor that announceDiscovery takes, so any
        // re-announcement that follows sees started as true.
        this.started = true;
        this.discoveryManager.startExplorers();
    }

    @Override
    public final synchronized void initialize() {
        // Nothing to set up.
    }

    @Override
    public final synchronized void reset() {
        WhisperLog.logInfo("RegistrarService", "Stopping Register Service", null);
        this.started = false;
        // Once the records are dropped, lookupSid and getTransportForService fail for every
        // previously registered sid until it is stored again.
        this.serviceRecords.clear();
        ServiceDiffBuffer registrarState = this.registrarState;
        // The buffer and the dirty flag are replaced together under the buffer's monitor, so code
        // that synchronizes on it never sees a new buffer paired with a stale flag.
        synchronized (registrarState) {
            registrarState.buffer = new VariantHolder(1);
            registrarState.dirty = false;
        }
        this.callbackConnections.clearConnections();
    }

    public final synchronized void announceDiscovery(boolean discover) {
        WhisperLog.logDebug("RegistrarService", "announce discovery records: started=" + this.started + ",force=" + discover, null);
        // Before start has run, or after reset, the request is only logged. The discover argument
        // is passed through as the force flag.
        if (this.started) {
            this.discoveryManager.reAnnounceDiscoveryRecords(discover);
        }
    }

    @Override
    public final List<DeviceCommand> getRemoteDevices() {
        DeviceRegistry deviceRegistry = this.deviceRegistry;
        // The registry monitor is held for the whole walk, so the devices map cannot change while
        // the list is built.
        synchronized (deviceRegistry) {
            ArrayList<DeviceCommand> devices = new ArrayList<>();
            for (Map.Entry entry : deviceRegistry.devices.entrySet()) {
                Device info;
                synchronized (deviceRegistry) {
                    info = deviceRegistry.getDeviceForEntry(entry);
                }
                // Entries for which getDeviceForEntry yields null are skipped rather than
                // reported.
                if (info == null) {
                    continue;
                }
                DeviceServicesRecord servicesRecord = (DeviceServicesRecord) entry.getValue();
                // Each device is paired with its service list after filterServices has applied
                // that device, unlike getAllDevices, which reports the unfiltered list.
                DeviceCommand client = new DeviceCommand(info, DeviceRegistry.filterServices(servicesRecord.getServiceList(), info));
                devices.add(client);
            }
            return devices;
        }
    }

    @Override
    public final List<ServiceInfo> getLocalServices() {
        return this.deviceRegistry.getLocalServices();
    }

    @Override
    public final ServiceInfo replaceService(ServiceInfo description, List<String> capabilities) throws ProtocolException {

        // The checks run in order: null, reserved system sid, callback-style sid, then security
        // support. The first one that fails throws, so nothing is stored.
        if (description == null) {
            throw new ProtocolException("Cannot register null service description");
        }

        if (this.systemServices.containsKey(description.sid)) {
            throw new ProtocolException("Cannot register taken system service names. Service name :" + description.sid);
        }

        if (SessionRegistry.isCallbackDescription(description)) {
            throw new ProtocolException("Cannot register service with callback name. Service name :" + description.sid);
        }

        // Security counts as required when security is nonzero or accessLevel is outside 0 to 2.
        // For example, accessLevel 3 with security 0 is still rejected unless a SecureTransport
        // component is present.
        if ((description.security != 0 || (description.accessLevel != 0 && description.accessLevel != 1 && description.accessLevel != 2)) && !PlatformManager.getInstance().hasComponent(SecureTransport.class)) {
            throw new ProtocolException("Security not supported, cannot register service requiring Security");
        }


        // For a predeclared sid, the caller's description is discarded and the endpoint's stored
        // description is registered under the endpoint's name. notifyAll then wakes any threads
        // waiting on that endpoint object.
        if (this.externalServices.containsKey(description.sid)) {
            DescribedEndpoint externalService = (DescribedEndpoint) this.externalServices.get(description.sid);
            String packName = this.getCallingAppId();
            boolean sameName = packName != null && packName.equals(externalService.getName());
            if (!sameName) {
                throw new ProtocolException("Can't register service, caller registering the service is different from the service parsed from calbedor.xml");
            }
            description = externalService.getDescription();
            storeService(capabilities, description, externalService.getName());
            synchronized (externalService) {
                externalService.notifyAll();
            }
        } else {
            // Other descriptions get registrar metadata added, are kept in localServices and are
            // recorded under the caller's app id. The method returns the description it actually
            // stored.
            description.metadata = SessionRegistry.addMetadata(description.metadata, "RegistrarService");
            this.localServices.put(description.sid, description);
            storeService(capabilities, description, getCallingAppId());
        }
        return description;
    }

    /**
     * Associates a data exporter with the given data providers.
     */
    @Override
    public final void addService(ServiceInfo service, List<String> dataProvider) {
        // Despite its name, this records a two-way mapping in the registrar store. payload maps
        // the service to its list of providers, and delegate maps each provider name back to the
        // service.
        RegistrarStore registrarStore = RegistrarStore.getInstance();
        WhisperLog.logInfo("RegistrarStore", "Associate data exporter :" + service, null);
        // The null check comes after the log line, so a null service is logged before the
        // exception is thrown.
        if (dataProvider == null || service == null) {
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        }
        ((Map) registrarStore.payload).put(service, dataProvider);
        // A provider already mapped to another service is re-pointed to this one, and a provider
        // listed twice just writes the same entry again.
        for (String provider : dataProvider) {
            WhisperLog.logInfo("RegistrarStore", "Adding data provider :" + provider, null);
            ((Map) registrarStore.delegate).put(provider, service);
        }
    }


    /**
     * Deregisters a service and notifies the registered callbacks.
     */
    @Override
    public final void removeService(ServiceInfo anIn) {
        // Without a local device there is nothing to report the loss against, so the call only
        // logs and returns.
        Device localDevice = SessionRegistry.getLocalDevice();
        if (localDevice == null || anIn == null) {
            WhisperLog.logError("RegistrarService", "Invalid service input for registerServiceInternal. localDevice: " + (localDevice == null ? "nullDevice" : localDevice.uuid) + ", description : " + (anIn == null ? "nullDescription" : anIn.sid), null);
            return;
        }

        String sid = anIn.sid;
        WhisperLog.logInfo("RegistrarService", "Trying to deRegister " + sid, null);

        // Ignore request for explicitly listed system services
        if (this.systemServices.containsKey(sid)) {
            WhisperLog.logDebug("RegistrarService", "Don't deregister system service=" + sid, null);
            return;
        }

        // deregisteringServices is guarded by its own monitor, not by this instance.
        synchronized (this.deregisteringServices) {
            this.deregisteringServices.remove(sid);
        }

        this.localServices.remove(sid);
        // Only a sid that had a ServiceRecord triggers callbacks. Removing an unknown sid changes
        // nothing beyond localServices and the log.
        ServiceRecord record = (ServiceRecord) this.serviceRecords.remove(sid);

        WhisperLog.logDebug("RegistrarService", "remove service from discovery manager, sid=" + sid, null);

        if (record != null) {
            // Every registered callback receives serviceRemoved for the local device through a
            // ServiceLostNotifier.
            notifyCallbacks(new ServiceLostNotifier(localDevice, record));
        }
    }

    /**
     * Starts a search on the explorers.
     */
    @Override
    public final void putService(final ServiceInfo anIn, final List<String> list, final boolean membership) throws ProtocolException {
        // Despite its name, this starts a search on the listed explorers. A failure becomes a
        // ProtocolException only for an explicit list. With a null list, which searches all
        // explorers, a problem on one explorer is logged and the call returns normally.
        try {
            this.discoveryManager.startSearch(list, membership);
        } catch (IllegalStateException e) {
            if (list != null) {
                throw new ProtocolException("Search for all devices on explorers failed", e);
            } else {
                WhisperLog.logInfo("RegistrarService", "Full search on SearchAll that ran into a problem on an individual explorer: " + e.getMessage(), null);
            }
        }
    }

    @Override
    public final void updateService(ServiceInfo service, List<String> list) throws ProtocolException {
        // Walks the list without acting on its entries.
        for (String channel : list) {
        }
        // Always searches with membership set to true.
        this.putService(service, list, true);
    }

    /**
     * Makes the given explorers discoverable or not discoverable.
     */
    @Override
    public final void updateDiscovery(boolean start, int numDiscoveries, List<String> where) throws ProtocolException {
        // A null list is logged as null and stands for the default explorers.
        WhisperLog.logDebug("RegistrarService", "set discoverable=" + start + ", explorers=" + (where == null ? null : new HashSet<>(where)), null);

        try {
            // The two branches differ only in the flag passed to markDiscoverable and the label
            // given to throwIfFailed. An IllegalStateException from either branch is rethrown as a
            // ProtocolException.
            if (start) {
                this.discoveryManager.throwIfFailed(this.discoveryManager.markDiscoverable(this.discoveryManager.withDefaultIds(where), true), "Start discoverable");
            } else {
                this.discoveryManager.throwIfFailed(this.discoveryManager.markDiscoverable(this.discoveryManager.withDefaultIds(where), false), "Stop discoverable");
            }
        } catch (IllegalStateException e) {
            throw new ProtocolException("Fail to change discoverability of the explorers", e);
        }
    }

    @Override
    public final void clearGroups(List<String> networkExplorers) throws ProtocolException {
        try {
            // Any IllegalStateException from stopping the search reaches the caller as a
            // ProtocolException.
            this.discoveryManager.stopSearch(networkExplorers);
        } catch (IllegalStateException e) {
            throw new ProtocolException("Fail to cancel search on explorers", e);
        }
    }

    @Override
    public final List<Device> findDevices(Request requirement) {
        // A null requirement behaves like an empty Request: no sid filter and the default device
        // filter.
        if (requirement == null) {
            requirement = new Request();
        }

        // needRemoteDevices is false only when isSet[0] is true and remoteDevices is true. An
        // empty Request therefore gives true. The same flag picks the device info through
        // getInfoForFilter, and it must equal hasActiveService before the service lookup is
        // attempted.
        boolean needRemoteDevices = !(requirement.isSet[0] && requirement.remoteDevices);
        ArrayList<Device> array = new ArrayList<>();
        DeviceRegistry deviceRegistry = this.deviceRegistry;
        String serviceName = requirement.sid;
        // Guard against writers to the device registry
        synchronized (deviceRegistry) {

            Iterator it = deviceRegistry.devices.entrySet().iterator();
            while (true) {
                boolean serviceMatches;
                if (!it.hasNext()) break;
                Map.Entry entry = (Map.Entry) it.next();
                DeviceServicesRecord servicesRecord = (DeviceServicesRecord) entry.getValue();
                Device entryInfo = servicesRecord.getInfoForFilter(needRemoteDevices);
                if (entryInfo == null) continue;
                // With a sid, a device is kept only when the record holds that service and the
                // service is accessible at the device's access level. Without a sid, every device
                // that passed getInfoForFilter is kept.
                if (!StringUtils.isEmpty(serviceName)) {
                    ServiceInfo service = null;
                    // The record's own monitor is held only while its services map is read.
                    synchronized (servicesRecord) {
                        if (servicesRecord.hasActiveService() == needRemoteDevices) {
                            service = (ServiceInfo) servicesRecord.services.get(serviceName);
                        }
                    }
                    // Filtering by service if provided
                    if (service != null) {
                        serviceMatches = SessionRegistry.isAccessible(service, SessionRegistry.getAccessLevel(entryInfo));
                    } else {
                        serviceMatches = false;
                    }
                    if (!serviceMatches) continue;
                }
                array.add(entryInfo);
            }
        }
        return array;
    }

    @Override
    public final Object getBinder() {
        // The registrar is its own binder object.
        return this;
    }

    @Override
    public final Processor createStub() {
        // Each call builds a new processor bound to this registrar.
        return new RegistrarProcessor(this, 0);
    }

    @Override
    public final Class<?>[] getRemoteInterfaces() {
        // Returns a new array on every call, naming the same two interfaces that were used to
        // build callbackConnections.
        return new Class[]{RegistrarCallback.class, Discovery.class};
    }

    @Override
    public final ServiceInfo getDefaultDescription() {
        return defaultDescription;
    }

    /**
     * @return ids of all explorers
     */
    @Override
    public final List<String> listNames() {
        // The list comes straight from the discovery manager.
        return this.discoveryManager.getExplorerIds();
    }

    @Override
    public final void setDevices(List<Device> devices) {

        // Any exception raised by the device check is logged here and never reaches the caller.
        try {
            this.discoveryManager.checkDevices(devices);
        } catch (Exception e) {
            WhisperLog.logError("RegistrarService", "Exception in Connectivity Verifier", e);
        }

    }

    /**
     * Drops every known device except the local one and lets each explorer clear its devices.
     */
    @Override
    public final void clear() {
        DiscoveryManager2 discoveryManager = this.discoveryManager;
        WhisperLog.logDebug("DiscoveryManager", "clearExternalDevices()", null);
        DeviceRegistry deviceStore = discoveryManager.deviceStore;
        // Under the store's monitor, the local record is taken out, the map is emptied and the
        // local record is put back, so code holding the monitor never sees the map without the
        // local uuid.
        synchronized (deviceStore) {
            String localUuid = SessionRegistry.getLocalDeviceUuid();
            DeviceServicesRecord localRecord = (DeviceServicesRecord) deviceStore.devices.remove(localUuid);
            deviceStore.devices.clear();
            deviceStore.devices.put(localUuid, localRecord);
        }
        // Explorers are closed only after the store monitor has been released, so closing them
        // never runs while the device map is locked.
        for (String explorerId : (List<String>) discoveryManager.getExplorerIds()) {
            Explorer explorer = discoveryManager.getExplorer(explorerId);
            if (explorer != null) {
                explorer.close();
            }
        }
    }

    public final void addLocalService2(final ServiceInfo localService) {
        // Files the service under the local device in the device registry.
        this.deviceRegistry.addService(localService, SessionRegistry.getLocalDevice());
    }

    /**
     * @return the service with the requested id on the requested device, if it is known
     */
    @Override
    public final List<ServiceInfo> findServices(Request context) throws ProtocolException {
        // A request without a device is an error, but an unknown service on a known device gives
        // an empty list. The result never holds more than one entry.
        Device scope = context.device;
        if (scope == null) {
            throw new ProtocolException("Device cannot be null");
        }
        List<ServiceInfo> serviceRecords = new ArrayList<>(1);
        String deviceUUID = scope.uuid;

        ServiceInfo foundServiceOnScope = this.deviceRegistry.findService(deviceUUID, context.sid);
        if (foundServiceOnScope != null) {
            serviceRecords.add(foundServiceOnScope);
        } else {
            WhisperLog.logDebug("RegistrarService", "service can't be found on device=" + deviceUUID + ", sid=" + context.sid, null);
        }
        return serviceRecords;
    }

    /**
     * Adds a callback listener.
     */
    @Override
    public final void addDataExporter(final DeviceCallback callback) {
        try {
            this.callbackConnections.addCallbackConnection(callback, sequenceLock, RegistrarCallback.class);
        } catch (IllegalArgumentException ex) {
            WhisperLog.logWarning("RegistrarService", "Illegal add listener argument: " + SessionRegistry.describeCallback(callback) + " Reason:" + ex.getMessage(), null);
        }
    }

    /**
     * Removes the callback service
     */
    @Override
    public final void unregisterExporter(DeviceCallback callback) {
        this.removeCallbackService(callback.callbackService.sid);
    }

    /**
     * Registers a new callback service on the given channel.
     *
     * @return the callback describing the local device and the new service
     */
    @Override
    public final DeviceCallback createDataExporter(String origin, String tag, int errorMask, short maxInputStreamNumber, int type) {
        // The tag is the only channel recorded for the new service. getTransportForService later
        // uses the memory factory if the tag is "memory", and otherwise the factory that this
        // channel name yields.
        List<String> capabilities = new ArrayList<>();
        capabilities.add(tag);
        // The description is built from templateDescription through the ServiceInfo constructor,
        // so it starts with the template's access level and flags.
        ServiceInfo description = new ServiceInfo(templateDescription);
        StringBuilder builder = new StringBuilder();
        builder.append("wlink_cb_");
        long callbackSequence;
        // The sid is the prefix followed by the sequence number, then a suffix built from origin
        // when origin is non-empty. For example, with the counter at 7 and an empty origin, the
        // sid is wlink_cb_7 and the counter becomes 8.
        synchronized (sequenceLock) {
            callbackSequence = RegistrarService.callbackSequence;
            RegistrarService.callbackSequence = callbackSequence + 1;
        }
        builder.append(callbackSequence);
        builder.append(StringUtils.isEmpty(origin) ? "" : com.connectsdk.service.airplay.auth.crypt.a_2.b("_", origin));
        description.sid = builder.toString();
        // These three values override the template. getTransportForService later reads the
        // security value to choose between a plain and a secure channel.
        description.setAccessLevel(errorMask);
        description.setVersion(maxInputStreamNumber);
        description.setSecurity(type);
        // The service goes into both serviceRecords and the local device's registry entry.
        // removeCallbackService removes it from both.
        storeService(capabilities, description, getCallingAppId());
        addLocalService2(description);
        Device internalSession = SessionRegistry.getLocalDevice();
        // The returned callback bundles the local device, the new description and the tag as its
        // channel id.
        DeviceCallback callback = new DeviceCallback();
        callback.device = internalSession;
        callback.callbackService = description;
        callback.commChannelId = tag;
        return callback;
    }

    @Override
    public final ConnectionInfo findGroup(String uuid) {
        // Mode 1 resolves the device through getDevice.
        return resolveServiceInfo(uuid, 1);
    }

    @Override
    public final ConnectionInfo getGroup(String uuid) {
        // Mode 2 resolves the device from the discovery cache.
        return resolveServiceInfo(uuid, 2);
    }

    /**
     * @param uuid device id
     * @param mode 1 looks the device up in the registry, 2 in the discovery cache
     */
    public final ConnectionInfo resolveServiceInfo(String uuid, int mode) {
        try {
            String result;
            // The info always has commChoice 0, marked as set, and carries the local device, the
            // resolved remote device and a hash of the local services. A mode other than 0, 1 or 2
            // leaves the remote device null.
            ConnectionInfo info = new ConnectionInfo();
            Device localDevice = SessionRegistry.getLocalDevice();
            int preferredCommChoice = 0;
            info.commChoice = preferredCommChoice;
            info.isSet[preferredCommChoice] = true;
            info.localDevice = localDevice;
            Device device = null;
            switch (mode) {
                case 0:
                    throw null;
                case 1:
                    // getDevice throws a ProtocolException for an unknown uuid.
                    device = getDevice(uuid);
                    break;
                case 2:
                    DiscoveryManager3.ServiceCache cache = this.discoveryManager.recordRegistry.cache;
                    // The cache is read under its write lock, and a found entry's device is
                    // wrapped in a new Device before the lock is released.
                    synchronized (cache.writeLock) {
                        DiscoveryManager3.ServiceCache.CacheEntry entry = (DiscoveryManager3.ServiceCache.CacheEntry) cache.entries.get(uuid);
                        Device cached = entry != null ? new Device(entry.device) : null;
                        device = cached;
                    }
                    if (device == null) {
                        throw new ProtocolException(com.connectsdk.service.airplay.auth.crypt.a_2.b("No device in DM2 with uuid=", uuid));
                    }
                    break;
            }
            info.remoteDevice = device;
            DeviceRegistry registry = this.deviceRegistry;
            // The hash is computed under the registry monitor, so it reflects a single, unchanging
            // service list.
            synchronized (registry) {
                result = DeviceRegistry.computeServicesHash(registry.getLocalServices());
            }
            info.servicesHash = result;
            return info;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * @param uuid of the device
     * @return the device without any service information
     * @throws ProtocolException if no device with that uuid is known
     */
    @Override
    public final Device getDevice(String uuid) throws ProtocolException {
        Device device = this.deviceRegistry.getDevice(uuid, true);
        // An unknown uuid is reported as a ProtocolException rather than returned as null.
        if (device == null) {
            throw new ProtocolException(com.connectsdk.service.airplay.auth.crypt.a_2.b("No device found with the input uuid=", uuid));
        }
        return device;
    }

    @Override
    public final List<ServiceInfo> getServicesOf(Device device) {
        List<ServiceInfo> serviceList = this.deviceRegistry.getServices(device.uuid);
        // The local device gets its registry services plus every service in localServices, with no
        // filtering. Any other device gets its registry list passed through filterServices with
        // that device.
        if (SessionRegistry.isLocalDevice(device)) {
            serviceList.addAll(this.localServices.values());
            return serviceList;
        }
        return DeviceRegistry.filterServices(serviceList, device);
    }

    @Override
    public final List<DeviceCommand> getAllDevices() {
        List<DeviceCommand> services;
        DeviceRegistry registry = this.deviceRegistry;
        synchronized (registry) {
            services = new ArrayList<>();
            // Every record is reported with its merged info and full service list, including the
            // local one.
            for (DeviceServicesRecord servicesRecord : (Collection<DeviceServicesRecord>) registry.devices.values()) {
                services.add(new DeviceCommand(servicesRecord.getMergedInfo(), servicesRecord.getServiceList()));
            }
        }
        return services;
    }

    @Override
    public final String lookupSid(String sid) throws ProtocolException {
        RegistrarService serviceProvider = this;

        // external service is highest priority.
        DescribedEndpoint externalService = (DescribedEndpoint) serviceProvider.externalServices.get(sid);
        ServiceRecord pendingService2;
        // Predeclared endpoints take priority, so a sid present in both maps resolves to the
        // endpoint's name rather than the recorded app id.
        if (externalService != null) {
            String name = externalService.getName();
            return name;
        }
        pendingService2 = (ServiceRecord) serviceProvider.serviceRecords.get(sid);
        // A sid with neither an endpoint nor a record is reported as a ProtocolException.
        if (pendingService2 == null) {
            throw new ProtocolException(com.connectsdk.service.airplay.auth.crypt.a_2.b("Unable to get AppId for service: ", sid));
        }
        return pendingService2.appId;
    }


    /**
     * Removes a callback listener.
     */
    @Override
    public final void removeDataExporter(final DeviceCallback listener) {
        try {
            // An IllegalArgumentException from the cache is logged as a warning, and the call
            // returns normally.
            this.callbackConnections.removeCallback(listener);
        } catch (IllegalArgumentException e) {
            WhisperLog.logWarning("RegistrarService", "Illegal remove listener argument: " + SessionRegistry.describeCallback(listener) + " Reason:" + e.getMessage(), null);
        }
    }

    /*
     * Records the service with its channels and owning app; memoryChannel is set when the
     * "memory" channel is among them.
     */
    public final void storeService(List<String> channels, ServiceInfo description, String appId) {
        // The sid and app id are packed into an array for String.format.
        Object[] args = new Object[2];
        String sid = description.sid;
        boolean memoryChannel = false;
        args[0] = sid;
        args[1] = appId;
        WhisperLog.logInfo("RegistrarService", String.format("Registering service %s from package %s", args), null);

        ConcurrentHashMap records = this.serviceRecords;
        String key = description.sid;
        PlatformManager.getInstance().getPlatformName();

        // The scan stops at the first "memory" entry. A null channels list makes the loop throw a
        // NullPointerException before anything is stored.
        for (String channel : channels) {
            if (channel.equals("memory")) {
                memoryChannel = true;
                break;
            }
        }
        // Any earlier record for the same sid is replaced.
        records.put(key, new ServiceRecord(description, channels, memoryChannel, appId));

    }

    /*
     * notifyServiceLost
     *
     * @param explorer the one who announce the lost
     * @param description Service description that were removed from the device
     * @param device the device that lost the service
     */
    public final void notifyServiceLost(Explorer explorer, ServiceInfo description, Device device) {

        // All three arguments must be non-null; otherwise control falls to the tail of the method,
        // which logs which ones were missing. An explorer with a null id is logged, and no
        // callback is sent.
        if (explorer != null && description != null && device != null) {
            String exporerId = explorer.getId();
            if (exporerId == null) {
                WhisperLog.logError("RegistrarService", "Invalid service input for invokeServiceRemovedCallback. device: " + device.uuid + ", description : " + description.sid, null);
                return;
            } else {
                ServiceLostEvent detail = new ServiceLostEvent(device, description, exporerId);
                String deviceUUID = device.uuid;
                String sid = description.sid;
                // Holds this instance's monitor, the same one notifyCallbacks takes, so the two
                // dispatch loops never run at the same time.
                synchronized (this) {
                    for (DeviceCallback callback : (Set<DeviceCallback>) this.callbackConnections.getRegisteredServices()) {
                        // Each callback is checked against isCallbackAllowed for this device and
                        // sid before it receives the event, which also carries the explorer id.
                        if (!isCallbackAllowed(deviceUUID, sid)) {
                            WhisperLog.logDebug("RegistrarService", "Registrar callback skipped, callback=" + SessionRegistry.describeCallback(callback) + " for device :" + deviceUUID, null);
                        } else {
                            this.callbackConnections.invokeCallback(callback, detail);
                        }
                    }
                }
            }
            return;
        }
        // Names every missing argument. For example, a null description and a null device produce
        // " Description Device".
        StringBuffer errorStr = new StringBuffer();
        if (explorer == null) {
            errorStr.append(" Explorer");
        }
        if (description == null) {
            errorStr.append(" Description");
        }
        if (device == null) {
            errorStr.append(" Device");
        }
        WhisperLog.logError("RegistrarService", "Illegal arguments to serviceLost:" + errorStr.toString(), null);
    }

    // For "amzn.aiv" services, callbacks are skipped when the device has a route on a bypass channel.
    public final boolean isCallbackAllowed(String deviceId, String sid) {
        // Sids without this prefix are always allowed. For a prefixed sid, the latest device
        // record is fetched, and any route whose channel name is in bypassChannels (such as
        // "inet") refuses the callback. A device with no routes, or a failed lookup, allows it.
        if (sid.startsWith("amzn.aiv")) {
            HashSet throttectChannels = bypassChannels;
            Device latestDevice = null;
            try {
                if (true) {
                    latestDevice = this.discoveryManager.deviceStore.getDevice(deviceId, true);
                } else {
                    throw ((ProtocolException) null);
                }
            } catch (ProtocolException e) {
                WhisperLog.logWarning("RegistrarService", "Exception when attempting to get the latest device and invoke hacked callback :" + e.getMessage(), null);
            }
            if (latestDevice != null && latestDevice.getRoutesSize() != 0) {
                Iterator<String> iterator = latestDevice.routes.keySet().iterator();
                while (iterator.hasNext()) {
                    if (throttectChannels.contains(iterator.next())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /*
     * Returns the transport channel to the service
     */
    public final Transport getTransportForService(String sid) throws transport2.TransportException {
        Transport connection;
        // Logs and returns null when the sid has no record or when no channel factory can be made
        // for it.
        ServiceRecord record = (ServiceRecord) this.serviceRecords.get(sid);
        if (record == null) {
            WhisperLog.logError("RegistrarService", "Service Id is not registered :" + sid, null);
            return null;
        }
        ChannelFactory channelFactory;
        // Records flagged memoryChannel try the memory factory first and fall back to the channel
        // list only if that factory is null.
        if (record.memoryChannel) {
            PlatformManager.getInstance().getPlatformName();
            channelFactory = PlatformManager.getInstance().createChannelFactory(null, "memory");
            if (channelFactory == null) {
                channelFactory = null;
            }
        } else {
            channelFactory = null;
        }
        if (channelFactory == null) {
            // When the memory factory is not used, the last channel in the list that yields a
            // factory determines it.
            for (String channelName : record.channels) {
                ChannelFactory candidate = PlatformManager.getInstance().createChannelFactory(null, channelName);
                if (candidate != null) {
                    channelFactory = candidate;
                }
            }
        }
        if (channelFactory == null) {
            WhisperLog.logError("RegistrarService", "No channel factory for service :" + sid, null);
            return null;
        }
        WhisperLog.logDebug("RegistrarService", "Obtained internal channel :" + channelFactory.getName(), null);
        // The description's security value decides between a plain channel and a secure channel
        // from the factory.
        if (!SessionRegistry.requiresSecurity(record.description.security)) {
            connection = channelFactory.createChannel(sid, 0);
        } else {
            connection = channelFactory.createSecureChannel(sid, 0);
        }
        if (connection != null) {
            // Transports that are not already layered are wrapped; with security required and
            // supported, the wrapper carries the SecureTransport component's token.
            if (!(connection instanceof WrappingTransport)) {
                WhisperLog.logDebug("RegistrarService", "Wrapping internal transport for: " + record.description, null);
                boolean requiresSecurity = SessionRegistry.requiresSecurity(record.description.security);
                boolean secureSupported = PlatformManager.getInstance().hasComponent(SecureTransport.class);
                // The two wrappers differ only in the tenth argument. It is false when security is
                // required and a SecureTransport component is present, and true otherwise.
                if (requiresSecurity && secureSupported) {
                    connection = new CymeRenTransport(connection, null, null, null, null, true, null, null, null, false, null, 0, null, null, null);
                } else {
                    connection = new CymeRenTransport(connection, null, null, null, null, true, null, null, null, true, null, 0, null, null, null);
                }
            }
        }
        return connection;
    }

    public final synchronized void notifyCallbacks(final Session.ResultHandler detail) {
        // Every registered callback receives the same handler, under this instance's monitor.
        Set callbacks = this.callbackConnections.getRegisteredServices();
        WhisperLog.logDebug("RegistrarService", "Invoke callback, number of callbacks=" + callbacks.size(), null);
        for (DeviceCallback callback : (Set<DeviceCallback>) callbacks) {
            this.callbackConnections.invokeCallback(callback, detail);
        }
    }

    /**
     * Removes a data exporter and its data providers from the registrar store.
     */
    @Override
    public final void addLocalService(ServiceInfo description) {
        // Despite its name, this undoes addService: each provider in the service's list is removed
        // from delegate, then the service itself is removed from payload. For a service never
        // passed to addService, get returns null and the iterator call throws a
        // NullPointerException.
        RegistrarStore registrarStore = RegistrarStore.getInstance();
        WhisperLog.logInfo("RegistrarStore", "removeDataExporter :" + description, null);
        Iterator it = ((List) ((Map) registrarStore.payload).get(description)).iterator();
        while (it.hasNext()) {
            ((Map) registrarStore.delegate).remove((String) it.next());
        }
        ((Map) registrarStore.payload).remove(description);
    }

    /**
     * Everything storeService knows about one registration: its description, its channel names,
     * whether "memory" is among them, and the owning app id that lookupSid returns.
     */
    public static final class ServiceRecord {
        public ServiceInfo description;
        public List<String> channels;
        public boolean memoryChannel;
        public String appId;

        public ServiceRecord(ServiceInfo description, List<String> channels, boolean memoryChannel, String appId) {
            this.description = description;
            this.channels = channels;
            this.memoryChannel = memoryChannel;
            this.appId = appId;
        }
    }

    /**
     * Undoes both kinds of storage done by createDataExporter: the serviceRecords entry and the
     * entry under the local device's uuid in the registry.
     */
    public final void removeCallbackService(String sid) {
        this.serviceRecords.remove(sid);
        this.deviceRegistry.removeService(SessionRegistry.getLocalDeviceUuid(), sid);
    }

    @Override
    public final void removeDevice(String pkgName) {
        WhisperLog.logDebug("RegistrarService", "cymerenConsumerInit: " + pkgName, null);
        // Removing entries while iterating a ConcurrentHashMap key set is allowed, because its
        // iterator is weakly consistent and does not throw.
        Iterator it = this.serviceRecords.keySet().iterator();
        while (it.hasNext()) {
            String sid = (String) it.next();
            if (sid.contains(pkgName)) {
                WhisperLog.logDebug("RegistrarService", "Cleaning up callback with id :" + sid, null);
                this.removeCallbackService(sid);
            }
        }
        WhisperLog.logInfo("RegistrarService", "Removing all callbacks for app=" + pkgName, null);
        CallbackConnectionCache callbackConnectionCache = this.callbackConnections;
        WhisperLog.logDebug("CallbackConnectionCache", "removing device callbacks for: " + pkgName, null);
        // An empty name would match every key, so connection cleanup is skipped for null or empty
        // names.
        if (!StringUtils.isEmpty(pkgName)) {
            ((ReadWriteLock) callbackConnectionCache.lock).writeLock().lock();
            try {
                for (String deviceId : new ArrayList<String>(callbackConnectionCache.connections.keySet())) {
                    if (deviceId.contains(pkgName)) {
                        callbackConnectionCache.removeCallbackConnection(deviceId);
                    }
                }
            } finally {
                ((ReadWriteLock) callbackConnectionCache.lock).writeLock().unlock();
            }
        }
    }

    public final void processConnectedDevice(Device device, String callerApk) {
        boolean hasDefinitiveRoute;
        DiscoveryManager2 discoveryManager = this.discoveryManager;
        WhisperLog.WhisperLogger.TimerEvent timeEvent = WhisperLog.WhisperLogger.TimerEvent.COUNTER;
        // Only a device with a uuid and exactly one route goes on. A null device, a device with no
        // uuid, one with no routes or one with several routes is counted under its own metric name
        // and logged.
        if (device == null) {
            WhisperLog.recordTimer(null, "DEVICE_FROM_CONNECTION_NULL", timeEvent, 1.0d);
            WhisperLog.logWarning("DiscoveryManager", "Remote device is null", null);
            hasDefinitiveRoute = false;
        } else if (device.uuid == null) {
            WhisperLog.recordTimer(null, "DEVICE_FROM_CONNECTION_NO_UUID", timeEvent, 1.0d);
            WhisperLog.logWarning("DiscoveryManager", "Remote device has no UUID", null);
            hasDefinitiveRoute = false;
        } else if (device.getRoutesSize() == 0) {
            WhisperLog.recordTimer(null, "DEVICE_FROM_CONNECTION_NO_ROUTES", timeEvent, 1.0d);
            WhisperLog.logWarning("DiscoveryManager", "Remote device has no routes :" + device.uuid, null);
            hasDefinitiveRoute = false;
        } else if (device.getRoutesSize() == 1) {
            hasDefinitiveRoute = true;
        } else {
            WhisperLog.recordTimer(null, "DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", timeEvent, 1.0d);
            WhisperLog.logWarning("DiscoveryManager", "Remote device has multiple routes :" + SessionRegistry.describe(device), null);
            hasDefinitiveRoute = false;
        }
        if (hasDefinitiveRoute) {
            // The channel name of the single route selects the explorers for that transport.
            String deviceChannel = (String) device.routes.keySet().iterator().next();
            HashSet<Explorer> explorers = (HashSet<Explorer>) discoveryManager.getTransportExplorersByType(deviceChannel);
            if (explorers.size() == 0) {
                WhisperLog.logInfo("DiscoveryManager", "Could not process device found from connection as channel :" + deviceChannel + " is not related to any explorer.", null);
            } else {
                Explorer inet = null;
                // HashSet iteration order is unspecified, so among several explorers without an
                // mdns one, which explorer gets picked is arbitrary.
                if (explorers.size() > 1 && "inet".equals(deviceChannel)) {
                    // Prefer the mdns explorer; otherwise the last one iterated is used
                    Iterator<Explorer> it = explorers.iterator();
                    while (it.hasNext()) {
                        inet = it.next();
                        if ("mdns".equals(inet.getId())) {
                            break;
                        }
                    }
                } else {
                    inet = explorers.iterator().next();
                }
                // The service exchange runs on a pool thread, so this method returns before the
                // exchange finishes.
                ThreadUtils.runOnPool("DiscoveryManager_SvcExchng", discoveryManager.new ServiceExchangeTask(device, inet, callerApk, deviceChannel));
            }
        }
    }

    /**
     * Stops all explorers, the discovery cache and the connectivity verifiers.
     */
    public final void stopDiscovery() {
        WhisperLog.logDebug("RegistrarService", "stop discovery", null);
        DiscoveryManager2 discoveryManager2 = this.discoveryManager;
        WhisperLog.logDebug("DiscoveryManager", "Stopping explorers", null);
        // Stopping is attempted for each explorer even if an earlier one throws; failures are only
        // logged.
        for (Explorer explorer : discoveryManager2.getExplorers()) {
            if (explorer != null) {
                try {
                    explorer.stop();
                } catch (Throwable error) {
                    WhisperLog.logDebug("DiscoveryManager", "Fail to stop the explorer", error);
                }
            }
        }
        DiscoveryManager3 discoveryManager3 = discoveryManager2.recordRegistry;
        WhisperLog.logInfo("DiscoveryManager2", "stop", null);
        Object lock = discoveryManager3.lock;
        // Under the record registry lock, the removed-services set is reset to exactly inet and
        // cloud, and then reported.
        synchronized (lock) {
            discoveryManager3.removedServices.clear();
            discoveryManager3.removedServices.add("inet");
            discoveryManager3.removedServices.add("cloud");
            discoveryManager3.reportRemovedServices();
        }
        ConnectivityValidator connectivityValidator2 = discoveryManager2.connectivityVerifier;
        // The started flag makes a repeated call return here without touching the validators. The
        // explorers and the record registry above are still processed on every call.
        if (!connectivityValidator2.started) {
            WhisperLog.logWarning("ConnectivityVerifier", "Already stopped, don't stop again", null);
            return;
        }
        connectivityValidator2.started = false;
        EndpointValidator deviceCheckTask = connectivityValidator2.endpointValidator;
        // Each validator is shut down the same way: its dispatcher thread is interrupted and
        // joined for up to joinTimeout, then its executor is shut down. An interrupt during the
        // join is logged, and the current thread's interrupt status is restored.
        synchronized (deviceCheckTask) {
            if (deviceCheckTask.dispatcherThread != null) {
                deviceCheckTask.dispatcherThread.interrupt();
                try {
                    deviceCheckTask.dispatcherThread.join(EndpointValidator.joinTimeout);
                } catch (InterruptedException e) {
                    WhisperLog.logWarning("DeviceLostVerifier", "Interrupted while waiting for dispatcher to quit", null);
                    Thread.currentThread().interrupt();
                }
            }
            deviceCheckTask.executor.shutdown(EndpointValidator.shutdownTimeout, EndpointValidator.joinTimeout);
        }
        DeviceChecker deviceChecker = connectivityValidator2.deviceChecker;
        synchronized (deviceChecker) {
            if (deviceChecker.dispatcherThread != null) {
                deviceChecker.dispatcherThread.interrupt();
                try {
                    deviceChecker.dispatcherThread.join(DeviceChecker.joinTimeout);
                } catch (InterruptedException e2) {
                    WhisperLog.logWarning("DeviceFoundVerifier", "Interrupted while waiting for dispatcher to quit", null);
                    Thread.currentThread().interrupt();
                }
            }
            deviceChecker.executor.shutdown(DeviceChecker.shutdownTimeout, DeviceChecker.joinTimeout);
        }
    }

    static {
        // This runs after the static field initializers, so bypassChannels already exists when it
        // is filled.
        templateDescription = createTemplateDescription();
        bypassChannels.add("inet");
        bypassChannels.add("cloud");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave a method that declares no checked
        // exceptions. The RuntimeException return type lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
