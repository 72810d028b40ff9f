// Replacement for ConnectSDK (com.connectsdk.device.ConnectableDevice, no registry serves it): only the members the app calls.
package com.connectsdk.device;

import android.os.Looper;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.CapabilityMethods.CapabilityPriorityLevel;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One TV (one IP address) with the services discovery found on it. It connects, pairs and disconnects
 * through its services and hands out a capability from the service that rates it highest.
 */
public class ConnectableDevice {
    private final String ipAddress;
    private final String id;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String modelNumber;
    private final Map<String, DeviceService> services = new LinkedHashMap<String, DeviceService>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<ConnectableDeviceListener>();
    /** True once onDeviceReady was reported, until the device disconnects. */
    private volatile boolean ready;

    private final DeviceService.DeviceServiceListener serviceListener = new DeviceService.DeviceServiceListener() {
        @Override
        public void onConnectionSuccess(DeviceService service) {
            if (!ready && isConnected()) {
                reportReady();
            }
        }

        @Override
        public void onDisconnect(DeviceService service, Error error) {
            // The first service that drops makes the device report a disconnect here; ConnectSDK
            // waits until no service is left connected.
            if (ready && !isConnected()) {
                ready = false;
                onUI(new Runnable() {
                    @Override
                    public void run() {
                        for (ConnectableDeviceListener l : listeners) {
                            l.onDeviceDisconnected(ConnectableDevice.this);
                        }
                    }
                });
            }
        }

        @Override
        public void onPairingRequired(final DeviceService service, final DeviceService.PairingType pairingType, Object pairingData) {
            onUI(new Runnable() {
                @Override
                public void run() {
                    for (ConnectableDeviceListener l : listeners) {
                        l.onPairingRequired(ConnectableDevice.this, service, pairingType);
                    }
                }
            });
        }

        @Override
        public void onConnectionFailure(DeviceService service, Error error) {
            final ServiceCommandError e = error instanceof ServiceCommandError ? (ServiceCommandError) error
                    : new ServiceCommandError(0, error == null ? "connection failed" : error.getMessage(), error);
            onUI(new Runnable() {
                @Override
                public void run() {
                    for (ConnectableDeviceListener l : listeners) {
                        l.onConnectionFailed(ConnectableDevice.this, e);
                    }
                }
            });
        }
    };

    /**
     * ConnectSDK gives a device a random UUID as its id instead.
     */
    public ConnectableDevice(String ipAddress) {
        this.ipAddress = ipAddress;
        // Stable for the same address, so settings kept per device id survive a new discovery.
        this.id = UUID.nameUUIDFromBytes(("connectsdk:" + ipAddress).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getId() {
        return id;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    /** Adds (or replaces) the service under its name and takes over the names the TV gave in its description. */
    public void addService(DeviceService service) {
        // Unlike ConnectSDK's addService, listeners get no onCapabilityUpdated call here.
        synchronized (services) {
            services.put(service.getServiceName(), service);
        }
        service.setListener(serviceListener);
        update(service.getServiceDescription());
    }

    public DeviceService removeService(String serviceName) {
        DeviceService removed;
        synchronized (services) {
            removed = services.remove(serviceName);
        }
        if (removed != null) {
            removed.setListener(null);
        }
        return removed;
    }

    private void update(ServiceDescription d) {
        if (d == null) {
            return;
        }
        if (friendlyName == null) friendlyName = d.getFriendlyName();
        if (manufacturer == null) manufacturer = d.getManufacturer();
        if (modelName == null) modelName = d.getModelName();
        if (modelNumber == null) modelNumber = d.getModelNumber();
    }

    public List<DeviceService> getServices() {
        synchronized (services) {
            return new ArrayList<DeviceService>(services.values());
        }
    }

    public DeviceService getServiceByName(String serviceName) {
        synchronized (services) {
            return services.get(serviceName);
        }
    }

    /** The names of all its services joined by ", " (e.g. "DLNA, DIAL, Roku"), or null when it has none. */
    public String getConnectedServiceNames() {
        List<DeviceService> list = getServices();
        if (list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (DeviceService s : list) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(s.getServiceName());
        }
        return sb.toString();
    }

    public boolean hasCapability(String capability) {
        for (DeviceService s : getServices()) {
            if (s.hasCapability(capability)) {
                return true;
            }
        }
        return false;
    }

    /** The capability from the service that implements it with the highest priority; null if none does. */
    public <T extends CapabilityMethods> T getCapability(Class<T> controllerClass) {
        T found = null;
        int foundLevel = Integer.MIN_VALUE;
        for (DeviceService s : getServices()) {
            T api = s.getAPI(controllerClass);
            if (api == null) {
                continue;
            }
            CapabilityPriorityLevel level = s.getPriorityLevel(controllerClass);
            int value = level == null ? CapabilityPriorityLevel.NOT_SUPPORTED.getValue() : level.getValue();
            if (found == null || value > foundLevel) {
                found = api;
                foundLevel = value;
            }
        }
        return found;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    /** Sets the pairing type on every service; null leaves each service its own type. */
    public void setPairingType(DeviceService.PairingType pairingType) {
        if (pairingType == null) {
            return;
        }
        for (DeviceService s : getServices()) {
            s.setPairingType(pairingType);
        }
    }

    /** Connects every service not yet connected; onDeviceReady follows once all are. */
    public void connect() {
        boolean started = false;
        for (DeviceService s : getServices()) {
            if (!s.isConnected()) {
                s.connect();
                started = true;
            }
        }
        if (!started && isConnected()) {
            reportReady();
        }
    }

    public void disconnect() {
        ready = false;
        for (DeviceService s : getServices()) {
            s.disconnect();
        }
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                for (ConnectableDeviceListener l : listeners) {
                    l.onDeviceDisconnected(ConnectableDevice.this);
                }
            }
        });
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService s : getServices()) {
            s.sendPairingKey(pairingKey);
        }
    }

    /** True when it has services and every one of them is connected. */
    public boolean isConnected() {
        // With no services this returns false; ConnectSDK returns true then and also counts a
        // service that is not connectable as connected.
        List<DeviceService> list = getServices();
        if (list.isEmpty()) {
            return false;
        }
        for (DeviceService s : list) {
            if (!s.isConnected()) {
                return false;
            }
        }
        return true;
    }

    private void reportReady() {
        ready = true;
        onUI(new Runnable() {
            @Override
            public void run() {
                for (ConnectableDeviceListener l : listeners) {
                    l.onDeviceReady(ConnectableDevice.this);
                }
            }
        });
    }

    private static void onUI(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            Util.runOnUI(r);
        }
    }
}
