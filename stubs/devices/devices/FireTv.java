// Test-scope stand-in for an Amazon Fire TV: its DIAL device description (HTTP on 127.0.0.4:60000), its SSDP answer to the DIAL search, and an ADB daemon on 127.0.0.4:5555.
package devices;

import com.tananaev.adblib.AdbProtocol;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/**
 * Answers the DIAL search (urn:dial-multiscreen-org:service:dial:1) with a device description naming
 * Amazon as the manufacturer, and runs an ADB daemon: CNXN, AUTH (a token; the signature is checked
 * against the keys it trusts; an unknown public key is accepted, as when the user allows it on the
 * set), OPEN "shell:", WRTE / OKAY / CLSE. Each shell command line is recorded in {@link #received};
 * "pm list packages -3" is answered with {@link #packages}, one "package:&lt;name&gt;" line each.
 */
public class FireTv {
    public static final String HOST = "127.0.0.4";
    public static final int DIAL_PORT = 60000;
    public static final int ADB_PORT = 5555;
    public static final String SEARCH_TARGET = "urn:dial-multiscreen-org:service:dial:1";
    /** SHA-1 DigestInfo prefix ADB puts before the 20-byte token it signs. */
    private static final byte[] SHA1_DIGEST_INFO = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** The third-party packages installed on the set. */
    public final List<String> packages = new ArrayList<String>(List.of("com.netflix.ninja", "com.amazon.firetv.youtube", "org.xbmc.kodi"));
    /** The ADB keys the set trusts. */
    private final List<PublicKey> trustedKeys = Collections.synchronizedList(new ArrayList<PublicKey>());

    private NanoHTTPD server;
    private ServerSocket adb;
    /** The open ADB sessions; a stopped set closes them. */
    private final List<Socket> sessions = Collections.synchronizedList(new ArrayList<Socket>());

    public String location() {
        return "http://" + HOST + ":" + DIAL_PORT + "/dd.xml";
    }

    public synchronized void start() {
        if (server != null) {
            return;
        }
        NanoHTTPD s = new NanoHTTPD(HOST, DIAL_PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                if (!session.getUri().equals("/dd.xml")) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
                }
                Response r = newFixedLengthResponse(Response.Status.OK, "text/xml; charset=utf-8", description());
                r.addHeader("Application-URL", "http://" + HOST + ":" + DIAL_PORT + "/apps/");
                return r;
            }
        };
        try {
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            adb = new ServerSocket();
            adb.setReuseAddress(true);
            adb.bind(new InetSocketAddress(InetAddress.getByName(HOST), ADB_PORT));
        } catch (IOException e) {
            s.stop();
            throw new IllegalStateException("Fire TV stand-in cannot listen on " + HOST, e);
        }
        server = s;
        final ServerSocket listener = adb;
        Thread t = new Thread(() -> accept(listener), "firetv-adbd");
        t.setDaemon(true);
        t.start();
        SsdpResponder.shared().register(SEARCH_TARGET, location());
        System.out.println("[firetv] DIAL on " + location() + ", adbd on " + HOST + ":" + ADB_PORT);
    }

    public synchronized void stop() {
        SsdpResponder.shared().unregister(SEARCH_TARGET, location());
        if (server != null) {
            server.stop();
            server = null;
            synchronized (sessions) {
                for (Socket s : sessions) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                }
                sessions.clear();
            }
            try {
                adb.close();
            } catch (IOException ignored) {
            }
            System.out.println("[firetv] stopped");
        }
    }

    private static String description() {
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:dial-multiscreen-org:device:dial:1</deviceType>"
                + "<friendlyName>Fire TV Stick</friendlyName><manufacturer>Amazon</manufacturer>"
                + "<modelName>AFTSSS</modelName><UDN>uuid:7a4c6e2e-fire-tv00-0000-000000000004</UDN>"
                + "<serviceList><service><serviceType>urn:dial-multiscreen-org:service:dial:1</serviceType>"
                + "<serviceId>urn:dial-multiscreen-org:serviceId:dial</serviceId></service></serviceList>"
                + "</device></root>";
    }

    private void record(String what) {
        received.add(what);
        System.out.println("[firetv] " + what);
    }

    private void accept(ServerSocket listener) {
        while (!listener.isClosed()) {
            try {
                final Socket client = listener.accept();
                sessions.add(client);
                Thread t = new Thread(() -> serve(client), "firetv-adb-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One ADB session: handshake, then the shell streams the host opens. */
    private void serve(Socket client) {
        byte[] token = new byte[20];
        StringBuilder pending = new StringBuilder();
        int shellId = 0;
        int hostId = 0;
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int[] h = new int[6];
                byte[] header = new byte[24];
                in.readFully(header);
                ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < 6; i++) {
                    h[i] = b.getInt();
                }
                byte[] payload = new byte[h[3]];
                in.readFully(payload);
                int cmd = h[0];
                if (cmd == AdbProtocol.CMD_CNXN) {
                    new SecureRandom().nextBytes(token);
                    send(out, AdbProtocol.CMD_AUTH, AdbProtocol.AUTH_TYPE_TOKEN, 0, token);
                } else if (cmd == AdbProtocol.CMD_AUTH && h[1] == AdbProtocol.AUTH_TYPE_SIGNATURE) {
                    if (signedByTrustedKey(token, payload)) {
                        record("AUTH signature accepted");
                        send(out, AdbProtocol.CMD_CNXN, AdbProtocol.CONNECT_VERSION, AdbProtocol.CONNECT_MAXDATA, "device::ro.product.name=firetv;\0".getBytes(StandardCharsets.UTF_8));
                    } else {
                        new SecureRandom().nextBytes(token);
                        send(out, AdbProtocol.CMD_AUTH, AdbProtocol.AUTH_TYPE_TOKEN, 0, token);
                    }
                } else if (cmd == AdbProtocol.CMD_AUTH && h[1] == AdbProtocol.AUTH_TYPE_RSA_PUBLIC) {
                    // the user allows the debugging key on the set
                    trustedKeys.add(parseAdbPublicKey(payload));
                    record("AUTH key accepted");
                    send(out, AdbProtocol.CMD_CNXN, AdbProtocol.CONNECT_VERSION, AdbProtocol.CONNECT_MAXDATA, "device::ro.product.name=firetv;\0".getBytes(StandardCharsets.UTF_8));
                } else if (cmd == AdbProtocol.CMD_OPEN) {
                    String service = new String(payload, StandardCharsets.UTF_8).replace("\0", "");
                    record("OPEN " + service);
                    if (service.equals("shell:")) {
                        hostId = h[1];
                        shellId = hostId + 1000;
                        // the shell process starts before adbd answers (adblib 1.3 misses an
                        // OKAY that comes back before its open() waits for it)
                        Thread.sleep(50);
                        send(out, AdbProtocol.CMD_OKAY, shellId, hostId, null);
                    } else {
                        send(out, AdbProtocol.CMD_CLSE, 0, h[1], null);
                    }
                } else if (cmd == AdbProtocol.CMD_WRTE && h[2] == shellId) {
                    send(out, AdbProtocol.CMD_OKAY, shellId, hostId, null);
                    pending.append(new String(payload, StandardCharsets.UTF_8));
                    int end;
                    while ((end = pending.indexOf("\n")) >= 0) {
                        String line = pending.substring(0, end).trim();
                        pending.delete(0, end + 1);
                        if (!line.isEmpty()) {
                            record(line);
                            String output = run(line);
                            if (!output.isEmpty()) {
                                send(out, AdbProtocol.CMD_WRTE, shellId, hostId, output.getBytes(StandardCharsets.UTF_8));
                            }
                        }
                    }
                } else if (cmd == AdbProtocol.CMD_CLSE && h[2] == shellId) {
                    record("CLSE shell");
                    send(out, AdbProtocol.CMD_CLSE, shellId, hostId, null);
                    shellId = 0;
                }
                // OKAY from the host acknowledges our WRTE: nothing to do
            }
        } catch (IOException e) {
            // the host closed the connection
        } catch (Exception e) {
            System.out.println("[firetv] ADB session failed: " + e);
        } finally {
            sessions.remove(client);
        }
    }

    /** What the set's shell prints for one command line. */
    private String run(String line) {
        int asin = line.indexOf("asin=");
        if (line.startsWith("am start") && asin >= 0) {
            System.out.println("[firetv] opens the app with ASIN " + line.substring(asin + 5));
        }
        if (line.replaceAll("\\s+", " ").equals("pm list packages -3")) {
            StringBuilder sb = new StringBuilder();
            for (String p : packages) {
                sb.append("package:").append(p).append('\n');
            }
            return sb.toString();
        }
        // Every other command line gives no output here, whereas a real Fire TV shell prints the
        // command's own output, such as am start's report.
        return "";
    }

    private static void send(OutputStream out, int cmd, int arg0, int arg1, byte[] data) throws IOException {
        synchronized (out) {
            out.write(AdbProtocol.generateMessage(cmd, arg0, arg1, data));
            out.flush();
        }
    }

    private boolean signedByTrustedKey(byte[] token, byte[] signature) {
        byte[] signed = new byte[SHA1_DIGEST_INFO.length + token.length];
        System.arraycopy(SHA1_DIGEST_INFO, 0, signed, 0, SHA1_DIGEST_INFO.length);
        System.arraycopy(token, 0, signed, SHA1_DIGEST_INFO.length, token.length);
        synchronized (trustedKeys) {
            for (PublicKey key : trustedKeys) {
                try {
                    Signature v = Signature.getInstance("NONEwithRSA");
                    v.initVerify(key);
                    v.update(signed);
                    if (v.verify(signature)) {
                        return true;
                    }
                } catch (Exception ignored) {
                    // not this key
                }
            }
        }
        return false;
    }

    /** ADB's public key payload: base64 of {len, n0inv, n[len], rr[len], e} (little-endian words), " user@host\0". */
    private static PublicKey parseAdbPublicKey(byte[] payload) throws Exception {
        String text = new String(payload, StandardCharsets.UTF_8).replace("\0", "").trim();
        int space = text.indexOf(' ');
        ByteBuffer b = ByteBuffer.wrap(Base64.getDecoder().decode(space > 0 ? text.substring(0, space) : text)).order(ByteOrder.LITTLE_ENDIAN);
        int words = b.getInt();
        b.getInt(); // n0inv
        byte[] modulus = new byte[words * 4];
        for (int i = 0; i < words; i++) {
            int w = b.getInt();
            int at = modulus.length - 4 * (i + 1);
            modulus[at] = (byte) (w >>> 24);
            modulus[at + 1] = (byte) (w >>> 16);
            modulus[at + 2] = (byte) (w >>> 8);
            modulus[at + 3] = (byte) w;
        }
        b.position(b.position() + words * 4); // rr
        int exponent = b.getInt();
        return KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(1, modulus), BigInteger.valueOf(exponent & 0xffffffffL)));
    }
}
