// Replacement for the WhisperLink utility class (WhisperLinkUtil): local device lookups, registrar connections and service hosting.
package app.log;

import a5.Platform;
import a5.Service;
import app.device.AccessLevel;
import app.device.Capabilities;
import app.device.Device;
import app.device.DeviceCallback;
import app.device.DiscoveryRpcClient;
import app.device.ServiceInfo;
import app.device.ServiceRegistry;
import app.session.Protocol;
import binary.BinaryProtocol;
import platform.AndroidHandle;
import platform.PlatformManager;
import transport.Transport;

public final class SessionRegistry {
    /** Service id of the registrar every device runs. */
    public static final String REGISTRAR_SID = "amzn.reg";
    /** Service id of the device manager every device runs. */
    public static final String DEVICE_MANAGER_SID = "amzn.dmgr";
    /** Prefix of the sids of callback services created on the fly. */
    public static final String CALLBACK_SID_PREFIX = "wlink_cb_";
    /** getFamilyCode answer for two devices of the same account. */
    public static final int SAME_ACCOUNT_FAMILY = 1337;
    /** getFamilyCode answer for devices of different or unknown accounts. */
    public static final int OTHER_FAMILY = 0;
    /** Key under which a device advertises extra data in its capabilities. */
    public static final String ADVERTISED_DATA_KEY = "ad";

    private SessionRegistry() {
    }

    /** A copy of this device's own description, or null before the platform is up. */
    public static Device getLocalDevice() {
        PlatformManager manager = PlatformManager.getInstance();
        if (manager == null || !(manager.platform instanceof AndroidHandle)) {
            return null;
        }
        Device local = ((AndroidHandle) manager.platform).localDevice;
        return local == null ? null : new Device(local);
    }

    public static boolean isLocalDevice(Device device) {
        Device local = getLocalDevice();
        return device != null && local != null && local.uuid != null && local.uuid.equals(device.uuid);
    }

    /** The description of the service a request asks for. */
    public static ServiceInfo wrap(DeviceRequest request) {
        return new ServiceInfo(request.serviceType, 0, (short) 1);
    }

    /** A connection to the local registrar. */
    public static Session<ServiceRegistry, DiscoveryRpcClient> openSession() {
        return new Session<>(null, new ServiceInfo(REGISTRAR_SID, 0, (short) 1), new DiscoveryRpcClient(), "memory");
    }

    /** A host for the given services; they are served once it is started. */
    public static Platform createPlatform(Service[] services) {
        return new Platform(services);
    }

    public static String getLocalDeviceUuid() {
        Device local = getLocalDevice();
        return local == null ? null : local.uuid;
    }

    /** Description of the registrar service. */
    public static ServiceInfo getRegistrarDescription() {
        ServiceInfo info = new ServiceInfo(REGISTRAR_SID, AccessLevel.PUBLIC.value, (short) 2);
        info.friendlyName = "Registrar";
        return info;
    }

    /** Description of the device manager service. */
    public static ServiceInfo getDefaultServiceInfo() {
        ServiceInfo info = new ServiceInfo(DEVICE_MANAGER_SID, AccessLevel.PUBLIC.value, (short) 2);
        info.friendlyName = "DeviceManager";
        info.minSupportedVersion = 2;
        info.isSetFlags[4] = true;
        return info;
    }

    public static boolean isCallbackDescription(ServiceInfo description) {
        return description != null && description.sid != null && description.sid.startsWith(CALLBACK_SID_PREFIX);
    }

    /** Registrar, device manager and callback services are the SDK's own, not the app's. */
    public static boolean isInternalService(String sid) {
        return REGISTRAR_SID.equals(sid) || DEVICE_MANAGER_SID.equals(sid)
                || (sid != null && sid.startsWith(CALLBACK_SID_PREFIX));
    }

    /** Adds a tag to a service's metadata text, comma separated, once. */
    public static String addMetadata(String metadata, String tag) {
        if (metadata == null || metadata.isEmpty()) {
            return tag;
        }
        for (String part : metadata.split(",")) {
            if (part.equals(tag)) {
                return metadata;
            }
        }
        return metadata + "," + tag;
    }

    /** Access levels the given device may see: all for this device, else public and local ones, plus protected ones for the same account. */
    public static int getAccessLevel(Device device) {
        if (device == null || isLocalDevice(device)) {
            return AccessLevel.PUBLIC.value | AccessLevel.LOCAL.value | AccessLevel.PROTECTED.value
                    | AccessLevel.PRIVATE.value | AccessLevel.HIDDEN.value;
        }
        int level = AccessLevel.PUBLIC.value;
        if (getFamilyCode(device, getLocalDevice()) == SAME_ACCOUNT_FAMILY) {
            level |= AccessLevel.PROTECTED.value;
        }
        return level;
    }

    /** Whether a service is visible at an access level; a service without access bits is public. */
    public static boolean isAccessible(ServiceInfo service, int accessLevel) {
        int serviceLevel = service.accessLevel == 0 ? AccessLevel.PUBLIC.value : service.accessLevel;
        return (serviceLevel & accessLevel) != 0;
    }

    /** Whether a service of this security level must be reached over a secure channel. */
    public static boolean requiresSecurity(int security) {
        return security != 0;
    }

    /** SAME_ACCOUNT_FAMILY when both devices name the same account, else OTHER_FAMILY. */
    public static int getFamilyCode(Device a, Device b) {
        if (a == null || b == null || a.accountHint == null || a.accountHint.isEmpty()) {
            return OTHER_FAMILY;
        }
        return a.accountHint.equals(b.accountHint) ? SAME_ACCOUNT_FAMILY : OTHER_FAMILY;
    }

    /** The extra data a device advertises in its capabilities, or null. */
    public static String getAdvertisedData(Device device) {
        if (device == null || device.exInfo == null) {
            return null;
        }
        Capabilities caps = device.exInfo.capabilities;
        return caps == null || caps.attributes == null ? null : caps.attributes.get(ADVERTISED_DATA_KEY);
    }

    /** Asks the local registrar for the device with this uuid; null when it knows none. */
    public static Device findDevice(String uuid) {
        Session<ServiceRegistry, DiscoveryRpcClient> session = openSession();
        try {
            return session.connect().getDevice(uuid);
        } catch (Exception e) {
            WhisperLog.logWarning("WhisperLinkUtil", "Could not look up device " + uuid, e);
            return null;
        } finally {
            session.close();
        }
    }

    /** The protocol of the given name on a transport; "bp" (binary) is the one supported. */
    public static Protocol getProtocol(String name, Transport transport) {
        if (name == null || "bp".equals(name)) {
            return new BinaryProtocol(transport);
        }
        throw new IllegalArgumentException("Unsupported protocol: " + name);
    }

    /** The protocol used to write plain values on a transport. */
    public static Protocol getWriteProtocol(Transport transport) {
        return new BinaryProtocol(transport);
    }

    /** Short text naming a device for logs. */
    public static String describe(Device device) {
        if (device == null) {
            return "null";
        }
        return device.friendlyName + " (" + device.uuid + ", routes="
                + (device.routes == null ? "[]" : device.routes.keySet().toString()) + ")";
    }

    /** Short text naming a callback for logs. */
    public static String describeCallback(DeviceCallback callback) {
        if (callback == null) {
            return "null";
        }
        return (callback.callbackService == null ? "null" : callback.callbackService.sid) + " on "
                + (callback.device == null ? "null" : callback.device.uuid) + " via " + callback.commChannelId;
    }
}
