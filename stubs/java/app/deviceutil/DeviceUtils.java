// Replacement for the WhisperLink device helpers (WhisperLinkUtil device / route parts): flag masks, route comparison and merging, advertised data.
package app.deviceutil;

import app.device.Capabilities;
import app.device.Device;
import app.device.ExtendedInfo;
import app.device.Route;
import java.util.HashMap;
import java.util.Objects;
import rpc.ProtocolEnum;

public final class DeviceUtils {
    /** Capability keys written by this class. */
    public static final String ADVERTISED_DATA_KEY = "ad";
    public static final String AMAZON_DEVICE_TYPE_KEY = "amznDevType";

    private DeviceUtils() {
    }

    /** The OR of the values of the given flags. */
    public static int toBitmask(ProtocolEnum[] flags) {
        int mask = 0;
        for (ProtocolEnum f : flags) {
            mask |= f.getValue();
        }
        return mask;
    }

    /**
     * Whether both routes name the same endpoint: the same addresses and uri, and the same ports
     * where the port is set on either side.
     */
    public static boolean applyRoute(Route a, Route b) {
        if (b == null) {
            b = new Route();
        }
        return Objects.equals(a.ipv4, b.ipv4) && Objects.equals(a.ipv6, b.ipv6) && Objects.equals(a.uri, b.uri)
                && a.setFlags[0] == b.setFlags[0] && (!a.setFlags[0] || a.unsecurePort == b.unsecurePort)
                && a.setFlags[1] == b.setFlags[1] && (!a.setFlags[1] || a.securePort == b.securePort);
    }

    /** Copies the route of the given channel from source to target; true when target changed. */
    public static boolean applyDeviceRoute(Device target, Device source, String channel) {
        Route route = source.routes == null ? null : source.routes.get(channel);
        if (route == null) {
            return false;
        }
        Route old = target.routes == null ? null : target.routes.get(channel);
        if (old != null && applyRoute(old, route)) {
            return false;
        }
        target.putRoute(channel, new Route(route));
        return true;
    }

    /** Stores the data a device advertises (mDNS "ad" record) in its capabilities. */
    public static void applyAdditionalData(Device device, String data) {
        if (data == null) {
            return;
        }
        capabilities(device).attributes.put(ADVERTISED_DATA_KEY, data);
    }

    /** Stores the Amazon device type a connection reported in the device's capabilities. */
    public static void setAmazonDeviceType(Device device, String amazonDeviceType) {
        if (amazonDeviceType == null) {
            return;
        }
        capabilities(device).attributes.put(AMAZON_DEVICE_TYPE_KEY, amazonDeviceType);
    }

    private static Capabilities capabilities(Device device) {
        if (device.exInfo == null) {
            device.exInfo = new ExtendedInfo();
        }
        if (device.exInfo.capabilities == null) {
            device.exInfo.capabilities = new Capabilities();
        }
        if (device.exInfo.capabilities.attributes == null) {
            device.exInfo.capabilities.attributes = new HashMap<>();
        }
        return device.exInfo.capabilities;
    }
}
