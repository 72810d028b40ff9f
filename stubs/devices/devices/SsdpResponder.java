// Test-scope stand-in for the SSDP side of the TVs: answers M-SEARCH on 127.0.0.1 with the LOCATION URLs of the TV stand-ins that are running.
package devices;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SSDP responder on 127.0.0.1: each registered (search target, LOCATION) pair is answered when an
 * M-SEARCH asks for that ST or for ssdp:all. Point discovery at it with
 * System.setProperty("ssdp.address", "127.0.0.1:" + responder.getPort()). Prints what it receives.
 */
public class SsdpResponder {
    private static SsdpResponder shared;

    /** The one responder the TV stand-ins register with: started on 127.0.0.1 on a free port, and the
     * app's SSDP setting (system property ssdp.address) pointed at it. */
    public static synchronized SsdpResponder shared() {
        if (shared == null) {
            shared = new SsdpResponder();
            try {
                shared.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ssdp.address", "127.0.0.1:" + shared.getPort());
        }
        return shared;
    }

    private final List<String[]> entries = new CopyOnWriteArrayList<String[]>();
    private final List<String> received = new CopyOnWriteArrayList<String>();
    private volatile DatagramSocket socket;
    private Thread thread;

    /** Starts listening on 127.0.0.1:port (0 picks a free port). */
    public synchronized void start(int port) throws IOException {
        if (socket != null) {
            throw new IllegalStateException("already started");
        }
        final DatagramSocket s = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        socket = s;
        thread = new Thread(() -> loop(s), "ssdp-responder");
        thread.setDaemon(true);
        thread.start();
        System.out.println("[ssdp] listening on 127.0.0.1:" + s.getLocalPort());
    }

    public int getPort() {
        DatagramSocket s = socket;
        return s == null ? -1 : s.getLocalPort();
    }

    /** Answers searches for searchTarget (and ssdp:all) with this LOCATION. */
    public void register(String searchTarget, String locationUrl) {
        entries.add(new String[] {searchTarget, locationUrl});
    }

    public void unregister(String searchTarget, String locationUrl) {
        entries.removeIf(e -> e[0].equals(searchTarget) && e[1].equals(locationUrl));
    }

    /** Every message received so far, in order. */
    public List<String> getReceived() {
        return new ArrayList<String>(received);
    }

    public synchronized void stop() {
        DatagramSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void loop(DatagramSocket s) {
        byte[] buf = new byte[8192];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                return;
            }
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            received.add(text);
            String st = header(text, "ST");
            System.out.println("[ssdp] from " + packet.getSocketAddress() + ": "
                    + text.split("\r?\n", 2)[0] + (st != null ? " ST=" + st : ""));
            if (!text.startsWith("M-SEARCH") || st == null) {
                continue;
            }
            for (String[] e : entries) {
                if (st.equalsIgnoreCase("ssdp:all") || st.equalsIgnoreCase(e[0])) {
                    answer(s, packet.getSocketAddress(), e[0], e[1]);
                }
            }
        }
    }

    private static void answer(DatagramSocket s, SocketAddress to, String st, String location) {
        // The USN uuid is derived from the LOCATION text rather than taken from the device's UDN
        // as in UPnP, so it differs from the UDN in the served description.
        String uuid = UUID.nameUUIDFromBytes(location.getBytes(StandardCharsets.UTF_8)).toString();
        String reply = "HTTP/1.1 200 OK\r\n"
                + "CACHE-CONTROL: max-age=1800\r\n"
                + "EXT:\r\n"
                + "LOCATION: " + location + "\r\n"
                + "SERVER: Linux UPnP/1.0 stand-in/1.0\r\n"
                + "ST: " + st + "\r\n"
                + "USN: uuid:" + uuid + "::" + st + "\r\n\r\n";
        byte[] data = reply.getBytes(StandardCharsets.UTF_8);
        try {
            s.send(new DatagramPacket(data, data.length, to));
            System.out.println("[ssdp] answered " + to + " ST=" + st + " LOCATION=" + location);
        } catch (IOException e) {
            System.out.println("[ssdp] could not answer " + to + ": " + e.getMessage());
        }
    }

    private static String header(String text, String name) {
        for (String line : text.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.US).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }
}
