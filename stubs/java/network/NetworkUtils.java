// Replacement for the network helper the app names network.NetworkUtils and netutil.NetworkUtils (one class): this device's IPv4 address, and hex decoding.
package network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * This device's IPv4 address on the local network (Wi-Fi first, then any other interface
     * that is up and not loopback), or null when there is none.
     */
    public static String getIpAddress() {
        String fallback = null;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        if (nif.getName().startsWith("wlan")) {
                            return address.getHostAddress();
                        }
                        if (fallback == null) {
                            fallback = address.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return fallback;
        }
        return fallback;
    }

    /** The same address; the name TvConnector uses. */
    public static String getLocalIpAddress() {
        return getIpAddress();
    }

    /** "0aff" to {0x0a, (byte) 0xff}; throws IllegalArgumentException on odd length or a non-hex digit. */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex at " + (2 * i));
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
