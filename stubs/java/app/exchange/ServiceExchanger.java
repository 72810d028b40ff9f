// Replacement for the WhisperLink discovery helper that drops what an explorer found when it disconnects.
package app.exchange;

import app.device.Device;
import app.device.DeviceCommand;
import app.device.ServiceRegistry;
import app.discovery.Discoverer;
import app.discovery.Explorer;
import app.device.DeviceServiceClient;
import app.device.Route;
import app.device.ServiceInfo;
import app.discovery.DeviceRegistry;
import app.log.Session;
import app.log.SessionRegistry;
import app.log.WhisperLog;
import java.util.ArrayList;
import java.util.List;

public final class ServiceExchanger {
    private ServiceExchanger() {
    }

    /** Reports every remote device reached over this explorer's channel as lost. */
    public static void disconnect(Explorer explorer, Discoverer discoverer, ServiceRegistry registry) {
        if (discoverer == null || registry == null) {
            return;
        }
        List<DeviceCommand> devices;
        try {
            devices = registry.getRemoteDevices();
        } catch (RuntimeException e) {
            WhisperLog.logWarning("ServiceExchanger", "Could not list remote devices", e);
            return;
        }
        if (devices == null) {
            return;
        }
        for (DeviceCommand entry : devices) {
            Device device = entry.device;
            if (device != null && device.routes != null
                    && (device.routes.containsKey(explorer.getName()) || device.routes.containsKey(explorer.getId()))) {
                discoverer.deviceLost(explorer, device);
            }
        }
    }

    /**
     * Sends the local device and its services to the device's DeviceManager over the channel and
     * reports the device and services it answers with to the discoverer; the answer is also
     * remembered under its services hash. Null when the exchange fails.
     */
    public static DeviceCommand exchange(Device device, Discoverer discoverer, String channel, Explorer explorer,
                                         DeviceRegistry registry) {
        if (device == null || device.uuid == null) {
            return null;
        }
        List<ServiceInfo> localServices;
        synchronized (registry) {
            localServices = registry.getLocalServices();
        }
        Session<DeviceServiceClient, Object> session = new Session<>(device, SessionRegistry.getDefaultServiceInfo(),
                new DeviceServiceClient.ClientFactory(), channel);
        DeviceCommand reply;
        try {
            DeviceServiceClient client = session.connect();
            reply = client.exchangeDeviceServices(new DeviceCommand(SessionRegistry.getLocalDevice(), localServices),
                    explorer.getId());
        } catch (Exception e) {
            WhisperLog.logError("ServiceExchanger", "Service exchange failed with " + SessionRegistry.describe(device), e);
            return null;
        } finally {
            session.close();
        }
        if (reply == null || reply.device == null || reply.services == null || !device.uuid.equals(reply.device.uuid)) {
            WhisperLog.logError("ServiceExchanger", "Invalid exchange reply from " + SessionRegistry.describe(device), null);
            return null;
        }
        Device remote = new Device(reply.device);
        // The reply does not know how we reached it: keep the route the exchange went over.
        Route used = device.routes == null ? null : device.routes.get(channel);
        if (used != null && (remote.routes == null || !remote.routes.containsKey(channel))) {
            remote.putRoute(channel, used);
        }
        DeviceRegistry.updateServices(remote.uuid, reply.services);
        return report(remote, new ArrayList<>(reply.services), discoverer, explorer);
    }

    /**
     * The device with the services last seen under this hash, reported to the discoverer when
     * report is set; null when the hash is not known here (a full exchange is then needed).
     */
    public static DeviceCommand exchangeKnown(Device device, String hash, DeviceRegistry registry, Discoverer discoverer,
                                              Explorer explorer, boolean report) {
        List<ServiceInfo> services = DeviceRegistry.servicesForHash(hash);
        if (device == null || services == null) {
            return null;
        }
        if (!report) {
            return new DeviceCommand(device, services);
        }
        return report(device, services, discoverer, explorer);
    }

    private static DeviceCommand report(Device device, List<ServiceInfo> services, Discoverer discoverer,
                                        Explorer explorer) {
        discoverer.deviceFound(explorer, device);
        for (ServiceInfo service : services) {
            discoverer.serviceAdded(explorer, service, device);
        }
        return new DeviceCommand(device, services);
    }
}
