// Test-scope stand-in for a Samsung TV: UPnP description on 127.0.0.3:9197, Tizen remote WebSocket (WSS :8002, self-signed certificate made at start), legacy remote TCP :55000.
package devices;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import fi.iki.elonen.NanoHTTPD;

/**
 * A Samsung set as the app meets it. Discovery: answers the DLNA MediaRenderer and DIAL searches
 * with a description naming "Samsung Electronics". A Tizen set (new SamsungTv()) accepts the
 * remote channel wss://127.0.0.3:8002/api/v2/channels/samsung.remote.control, answers with
 * ms.channel.connect carrying a token (the one the client sent if this set issued it, else a new
 * one) and records each key; an older set (new SamsungTv(true)) has no WebSocket and takes the
 * legacy remote on TCP :55000, whose auth and key packets it records.
 * received: "connect name=<name> token=<token|none>", "key <KEY_...>", "message <text>",
 * "legacy auth <ip> <id> <name>", "legacy key <KEY_...>".
 */
public class SamsungTv {
    public static final String HOST = "127.0.0.3";
    public static final int HTTP_PORT = 9197;
    public static final int WSS_PORT = 8002;
    public static final int LEGACY_PORT = 55000;
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    public final boolean legacy;
    private final Set<String> issuedTokens = Collections.synchronizedSet(new HashSet<String>());
    private final List<ServerSocket> servers = new ArrayList<ServerSocket>();
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private final String location = "http://" + HOST + ":" + HTTP_PORT + "/dmr";
    private NanoHTTPD http;
    private volatile boolean running;

    public SamsungTv() {
        this(false);
    }

    /** legacy: a set from before the Tizen remote API (TCP :55000 only). */
    public SamsungTv(boolean legacy) {
        this.legacy = legacy;
    }

    public synchronized void start() {
        try {
            open();
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("Samsung stand-in could not start: " + e, e);
        }
        System.out.println("[samsung] " + (legacy ? "legacy set" : "Tizen set") + " on " + HOST);
    }

    private void open() throws Exception {
        running = true;
        http = new NanoHTTPD(HOST, HTTP_PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                log("http GET " + session.getUri());
                // Every request on this port gets the same description, whatever its method or
                // path, where a real set serves the description only at its own URL and answers
                // other paths differently.
                return newFixedLengthResponse(Response.Status.OK, "text/xml", description());
            }
        };
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        if (!legacy) {
            SSLServerSocket wss = (SSLServerSocket) selfSignedContext().getServerSocketFactory().createServerSocket();
            listen(wss, WSS_PORT, this::serveWebSocket);
        }
        listen(new ServerSocket(), LEGACY_PORT, this::serveLegacy);
        SsdpResponder.shared().register("urn:schemas-upnp-org:device:MediaRenderer:1", location);
        SsdpResponder.shared().register("urn:dial-multiscreen-org:service:dial:1", location);
    }

    public synchronized void stop() {
        running = false;
        SsdpResponder.shared().unregister("urn:schemas-upnp-org:device:MediaRenderer:1", location);
        SsdpResponder.shared().unregister("urn:dial-multiscreen-org:service:dial:1", location);
        if (http != null) {
            http.stop();
            http = null;
        }
        for (ServerSocket s : servers) {
            closeQuietly(s);
        }
        servers.clear();
        synchronized (clients) {
            for (Socket s : clients) {
                closeQuietly(s);
            }
            clients.clear();
        }
    }

    private String description() {
        String model = legacy ? "UE40F6400" : "QE55Q60RAT";
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>[TV] Samsung " + (legacy ? "6 Series (40)" : "Q60 Series (55)") + "</friendlyName>"
                + "<manufacturer>Samsung Electronics</manufacturer>"
                + "<manufacturerURL>http://www.samsung.com/sec</manufacturerURL>"
                + "<modelDescription>Samsung TV DMR</modelDescription>"
                + "<modelName>" + model + "</modelName><modelNumber>AllShare1.0</modelNumber>"
                + "<UDN>uuid:" + java.util.UUID.nameUUIDFromBytes(location.getBytes(StandardCharsets.UTF_8)) + "</UDN>"
                + "<serviceList>"
                + "<service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType></service>"
                + "<service><serviceType>urn:schemas-upnp-org:service:ConnectionManager:1</serviceType></service>"
                + "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType></service>"
                + "<service><serviceType>urn:dial-multiscreen-org:service:dial:1</serviceType></service>"
                + "</serviceList></device></root>";
    }

    private interface Handler {
        void serve(Socket socket) throws Exception;
    }

    private void listen(ServerSocket server, int port, Handler handler) throws IOException {
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
        servers.add(server);
        Thread t = new Thread(() -> {
            while (running && !server.isClosed()) {
                try {
                    Socket s = server.accept();
                    clients.add(s);
                    Thread c = new Thread(() -> {
                        try {
                            handler.serve(s);
                        } catch (Exception e) {
                            if (running) {
                                System.out.println("[samsung] connection ended: " + e);
                            }
                        } finally {
                            closeQuietly(s);
                            clients.remove(s);
                        }
                    }, "samsung-client-" + port);
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "samsung-" + port);
        t.setDaemon(true);
        t.start();
    }

    // ---------------------------------------------------------------- Tizen WebSocket :8002

    private void serveWebSocket(Socket socket) throws Exception {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        String request = readHead(in);
        String[] first = request.split("\r\n", 2)[0].split(" ");
        String key = header(request, "Sec-WebSocket-Key");
        if (first.length < 2 || key == null || !first[1].startsWith("/api/v2/channels/samsung.remote.control")) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            return;
        }
        String name = "";
        String token = null;
        int q = first[1].indexOf('?');
        if (q >= 0) {
            for (String pair : first[1].substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (k.equals("name")) {
                    name = new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
                } else if (k.equals("token")) {
                    token = v;
                }
            }
        }
        log("connect name=" + name + " token=" + (token == null ? "none" : token));
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key.trim() + GUID).getBytes(StandardCharsets.US_ASCII)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        // A new token is issued at once, with no prompt, where a real set first asks the viewer on
        // screen to allow an unknown remote and can refuse it.
        if (token == null || !issuedTokens.contains(token)) {
            token = String.valueOf(10000000 + new Random().nextInt(90000000));
            issuedTokens.add(token);
        }
        // The connect event carries only an id and the token here, while a real set's connect data
        // also lists the clients on the channel.
        JSONObject data = new JSONObject().put("id", java.util.UUID.randomUUID().toString()).put("token", token);
        writeFrame(out, 1, new JSONObject().put("event", "ms.channel.connect").put("data", data)
                .toString().getBytes(StandardCharsets.UTF_8));
        DataInputStream din = new DataInputStream(in);
        while (running) {
            int b0 = din.readUnsignedByte();
            int b1 = din.readUnsignedByte();
            int opcode = b0 & 0x0f;
            long len = b1 & 0x7f;
            if (len == 126) {
                len = din.readUnsignedShort();
            } else if (len == 127) {
                len = din.readLong();
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) {
                din.readFully(mask);
            }
            byte[] payload = new byte[(int) len];
            din.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == 8) {
                writeFrame(out, 8, payload);
                log("close");
                return;
            } else if (opcode == 9) {
                writeFrame(out, 10, payload);
            } else if (opcode == 1) {
                String text = new String(payload, StandardCharsets.UTF_8);
                JSONObject message = new JSONObject(text);
                if ("ms.remote.control".equals(message.optString("method"))) {
                    // Only DataOfCmd is recorded and the Cmd field (Click, Press or Release) is
                    // ignored, so a held key shows up like a click, whereas a real set acts on
                    // Press and Release.
                    log("key " + message.getJSONObject("params").getString("DataOfCmd"));
                } else {
                    log("message " + text);
                }
            }
        }
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length);
        }
        frame.write(payload);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int c = in.read();
            if (c < 0) {
                throw new IOException("closed during the handshake");
            }
            head.write(c);
            matched = (c == "\r\n\r\n".charAt(matched)) ? matched + 1 : (c == '\r' ? 1 : 0);
        }
        return head.toString("ISO-8859-1");
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** A TLS context with a fresh self-signed EC certificate, made by the JDK's keytool. */
    private static SSLContext selfSignedContext() throws Exception {
        File store = File.createTempFile("samsungtv", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] pass = "standin".toCharArray();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "tv", "-keyalg", "EC", "-keysize", "256",
                "-dname", "CN=SamsungTV", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "standin", "-keypass", "standin").redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream fin = new FileInputStream(store)) {
            ks.load(fin, pass);
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---------------------------------------------------------------- legacy remote :55000

    /** Packets: 0x00, app name (16-bit little-endian length + text), body (length + bytes). */
    private void serveLegacy(Socket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        while (running) {
            in.readUnsignedByte();
            readField(in);
            byte[] body = readField(in);
            DataInputStream b = new DataInputStream(new java.io.ByteArrayInputStream(body));
            int kind = b.readUnsignedByte();
            b.readUnsignedByte();
            if (kind == 0x64) {
                log("legacy auth " + base64Field(b) + " " + base64Field(b) + " " + base64Field(b));
                byte[] app = "iapp.samsung".getBytes(StandardCharsets.US_ASCII);
                // Every auth packet gets the granted reply, where a real set shows an allow prompt
                // first and can answer with a denial.
                byte[] granted = {0x64, 0x00, 0x01, 0x00};
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                reply.write(0x02);
                reply.write(app.length);
                reply.write(0);
                reply.write(app);
                reply.write(granted.length);
                reply.write(0);
                reply.write(granted);
                out.write(reply.toByteArray());
                out.flush();
            } else if (kind == 0x00) {
                b.readUnsignedByte();
                log("legacy key " + base64Field(b));
            } else {
                log("legacy packet kind " + kind);
            }
        }
    }

    private static byte[] readField(DataInputStream in) throws IOException {
        int len = in.readUnsignedByte() | (in.readUnsignedByte() << 8);
        byte[] data = new byte[len];
        in.readFully(data);
        return data;
    }

    private static String base64Field(DataInputStream in) throws IOException {
        return new String(Base64.getDecoder().decode(readField(in)), StandardCharsets.UTF_8);
    }

    private void log(String what) {
        received.add(what);
        System.out.println("[samsung] " + what);
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
