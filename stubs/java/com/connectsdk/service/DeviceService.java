// Replacement for ConnectSDK (com.connectsdk.service.DeviceService, no registry serves it): only the members the app calls.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.CapabilityMethods.CapabilityPriorityLevel;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/**
 * One way of talking to a TV (a protocol). Subclasses implement capability interfaces and send their
 * ServiceCommands; this base keeps the description, config, listener, pairing type and connected flag.
 */
public class DeviceService {

    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    /** What a service tells its device (ConnectableDevice) about its connection. */
    public interface DeviceServiceListener {
        void onConnectionSuccess(DeviceService service);

        void onDisconnect(DeviceService service, Error error);

        void onPairingRequired(DeviceService service, PairingType pairingType, Object pairingData);

        void onConnectionFailure(DeviceService service, Error error);
    }

    protected ServiceDescription serviceDescription;
    protected ServiceConfig serviceConfig;
    protected DeviceServiceListener listener;
    protected PairingType pairingType = PairingType.NONE;
    protected boolean connected;

    public DeviceService(ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public DeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
        setServiceDescription(serviceDescription);
    }

    /** The id this service was found under (e.g. "Sony", "DLNA"), else the class's ID constant. */
    public String getServiceName() {
        if (serviceDescription != null && serviceDescription.getServiceID() != null) {
            return serviceDescription.getServiceID();
        }
        try {
            Object id = getClass().getField("ID").get(null);
            if (id instanceof String) {
                return (String) id;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return getClass().getSimpleName();
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public DeviceServiceListener getListener() {
        return listener;
    }

    public void setListener(DeviceServiceListener listener) {
        this.listener = listener;
    }

    public PairingType getPairingType() {
        return pairingType;
    }

    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType;
    }

    /** A service without a handshake of its own is usable at once: it marks itself connected and says so. */
    public void connect() {
        connected = true;
        reportConnected(true);
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDisconnect(DeviceService.this, null);
                    }
                }
            });
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** True for services that need a connect step (session, pairing) before use. */
    public boolean isConnectable() {
        return false;
    }

    public void cancelPairing() {
    }

    /** Services that pair by PIN override this; the others have nothing to pair. */
    public void sendPairingKey(String pairingKey) {
    }

    /** Services that talk to their TV override this; the base has no transport and says so. */
    public void sendCommand(ServiceCommand<?> command) {
        Util.postError(command.getResponseListener(), ServiceCommandError.notSupported());
    }

    /** Tells the listener, on the main thread, that this service is ready to use. */
    protected void reportConnected(boolean ready) {
        if (!ready) {
            return;
        }
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnectionSuccess(DeviceService.this);
                }
            }
        });
    }

    public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    /** This service as the given capability interface, or null if it does not implement it. */
    public <T extends CapabilityMethods> T getAPI(Class<T> clazz) {
        return clazz.isInstance(this) ? clazz.cast(this) : null;
    }

    /**
     * A capability name is "Interface.Detail" (e.g. "MediaPlayer.Display.Image"): the service has it when
     * it implements that capability interface and rates it above NOT_SUPPORTED.
     */
    public boolean hasCapability(String capability) {
        if (capability == null) {
            return false;
        }
        int dot = capability.indexOf('.');
        String iface = dot < 0 ? capability : capability.substring(0, dot);
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (hasInterface(i, iface)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends CapabilityMethods> cap = (Class<? extends CapabilityMethods>) findInterface(i, iface);
                    CapabilityPriorityLevel level = getPriorityLevel(cap);
                    return level != null && level != CapabilityPriorityLevel.NOT_SUPPORTED;
                }
            }
        }
        return false;
    }

    private static boolean hasInterface(Class<?> i, String simpleName) {
        return findInterface(i, simpleName) != null;
    }

    private static Class<?> findInterface(Class<?> i, String simpleName) {
        if (CapabilityMethods.class.isAssignableFrom(i) && i.getSimpleName().equals(simpleName)) {
            return i;
        }
        for (Class<?> parent : i.getInterfaces()) {
            Class<?> found = findInterface(parent, simpleName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
