/*
 * Implements DeviceService2 for the local device. It answers queries with the local device and the
 * service list from ExplorerRegistry. It feeds services that remote devices report into
 * DiscoveryManager2 for the explorer named by explorerId. exchangeDeviceServices replies at once
 * with the local services and records the peer's services on a pool thread through
 * remoteServicesFound. start, shutdown and the user listener methods do nothing here, and
 * getCurrentUserInfo returns null.
 */
package app.discovery;

import app.device.Device;
import app.device.DeviceCallback;
import app.device.DeviceCommand;
import app.device.DeviceService2;
import app.device.ServiceInfo;
import app.device.UserInfo;
import app.log.SessionRegistry;
import app.log.ThreadUtils;
import app.log.WhisperLog;
import app.core.ExplorerRegistry;
import core.BaseService;
import java.util.ArrayList;
import java.util.List;
import listener.ListenerAdapter;
import rpc.Processor;
import rpc.ProtocolException;
import text.StringUtils;

public final class DeviceManagerService extends BaseService implements
        DeviceService2 {


    /**
     * The discovery state that remote service reports are written into; each report looks up its
     * explorer here by ID.
     */
    public final DiscoveryManager2 store;

    public DeviceManagerService(DiscoveryManager2 store) {
        WhisperLog.logInfo("DeviceManagerService", "DeviceManagerService instantiating", null);
        this.store = store;
    }

    @Override
    public DeviceCommand getDeviceServices() {
        return new DeviceCommand(SessionRegistry.getLocalDevice(),
                ExplorerRegistry.getInstance().getRegistry().getServiceList());
    }

    @Override
    public DeviceCommand exchangeDeviceServices(final DeviceCommand command,
            final String explorerId) throws ProtocolException {

        // Validation runs on the calling thread, so a bad command fails the call with
        // ProtocolException before anything is queued.
        if ((command == null) || (command.device == null) || (command.services == null)) {
            throw new ProtocolException(
                    "Illegal Arguments. Device/Services cannot be null :" + command);
        }

        // The peer's services are recorded asynchronously; failures there are only logged, and the
        // reply below does not wait for them.
        ThreadUtils.runOnPool("DeviceManagerService_SvcExchng", new Runnable() {
            @Override
            public void run() {
                try {
                    remoteServicesFound(command.device, command.services, explorerId);
                } catch (ProtocolException exp) {
                    WhisperLog.logError(
                            "DeviceManagerService",
                            "Exception when adding services from device :"
                                    + SessionRegistry.describe(command.device),
                            exp
                            );
                }
            }
        });

        return new DeviceCommand(SessionRegistry.getLocalDevice(),
                ExplorerRegistry.getInstance().getRegistry().getServiceList());
    }

    @Override
    public ServiceInfo getLocalService(String sid) {
        // A null or empty sid returns null without scanning; otherwise a linear scan returns the
        // first registry entry whose sid matches.
        if (StringUtils.isEmpty(sid)) {
            return null;
        }

        ArrayList<ServiceInfo> serviceList = ExplorerRegistry.getInstance().getRegistry().getServiceList();
        for (ServiceInfo service : serviceList) {
            if (sid.equals(service.sid)) {
                return service;
            }
        }

        return null;
    }

    @Override
    public DeviceCommand getDeviceServicesBySid(String sid) {
        // The reply always carries the local device with a list of zero or one service; an unknown
        // sid gives an empty list, not an error.
        ArrayList<ServiceInfo> serviceList = new ArrayList<ServiceInfo>();
        ServiceInfo service = getLocalService(sid);
        if (service != null) {
            serviceList.add(service);
        }

        return new DeviceCommand(SessionRegistry.getLocalDevice(), serviceList);
    }

    @Override
    public void remoteServicesFound(Device device, List<ServiceInfo> services, String explorerId)
            throws ProtocolException {
        if ((services == null) || (explorerId == null) || (device == null)) {
            throw new ProtocolException("None of the arguments can be null");
        } else
        if (services.isEmpty()) {
            WhisperLog.logDebug(
                    "DeviceManagerService",
                    "Number of services advertised device :"
                            + SessionRegistry.describe(device) + " is empty",
                    null
                    );
        }

        final Explorer explorer = store.getExplorer(explorerId);
        // An unknown explorer is logged and the whole report is dropped; no ProtocolException is
        // thrown for it.
        if (explorer == null) {
            WhisperLog.logError("DeviceManagerService", "Explorer with Id :" + explorerId
                    + ", could not be found", null);
        } else {
            // The device is passed to deviceFound before each of its services goes to
            // serviceAdded.
            store.deviceFound(explorer, device);
            for (ServiceInfo service : services) {
                store.serviceAdded(explorer, service, device);
            }
        }
    }

    @Override
    public void remoteServicesLost(Device device, List<ServiceInfo> services, String explorerId)
            throws ProtocolException {
        if ((services == null) || (explorerId == null) || (device == null)) {
            throw new ProtocolException("None of the arguments can be null");
        } else if (services.isEmpty()) {
            WhisperLog.logDebug(
                    "DeviceManagerService",
                    "Number of services advertised device :"
                            + SessionRegistry.describe(device) + " is 0",
                    null
                    );
        }

        final Explorer explorer = store.getExplorer(explorerId);
        if (explorer == null) {
            WhisperLog.logError("DeviceManagerService", "Explorer with Id :" + explorerId
                    + ", could not be found", null);
        } else {
            // Only the listed services are reported lost; unlike remoteServicesFound, no
            // device-level call is made.
            for (ServiceInfo service : services) {
                store.serviceLost(explorer, service, device);
            }
        }
    }

    @Override
    public DeviceCallback getDataExporterFor(String sid) {
        Device device = SessionRegistry.getLocalDevice();
        RegistrarStore registrar = RegistrarStore.getInstance();
        // The registrar's delegate is read as a Map keyed by sid. An unknown sid leaves
        // callbackService null, and such a callback fails CallbackConnectionCache.isValidCallback.
        ServiceInfo serviceInfo = (ServiceInfo) ((java.util.Map) registrar.delegate).get(sid);
        DeviceCallback callback = new DeviceCallback();
        callback.device = device;
        callback.callbackService = serviceInfo;
        return callback;
    }

    @Override
    public Processor createStub() {
        return new ListenerAdapter(this, 1);
    }

    @Override
    public void start() {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public ServiceInfo getDefaultDescription() {
        return SessionRegistry.getDefaultServiceInfo();
    }

    @Override
    public UserInfo getCurrentUserInfo(boolean force) {
        // Returns null on every call; force is ignored.
        return null;
    }

    @Override
    public void registerUserListener(DeviceCallback callback, boolean forEveryEvent) {
    }

    @Override
    public void deregisterUserListener(DeviceCallback callback) {
    }

    @Override
    public Device getFullDeviceInfo() {
        return SessionRegistry.getLocalDevice();
    }

    @Override
    public Object getBinder() {
        return this;
    }

}
