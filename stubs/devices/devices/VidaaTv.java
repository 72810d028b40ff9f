// Test-scope stand-in for a Vidaa (Hisense) TV: a DLNA media renderer (HTTP description on 127.0.0.11, SSDP answer) that says vidaa_support=1, and the remote port 36669 where it records the lines vidaa.IrController sends.
package devices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;

/**
 * Answers SSDP searches for a MediaRenderer only (no DIAL, no brand service), serves its UPnP device
 * description, and reads the remote port line by line. {@link #received} holds "GET /dmr.xml" for each
 * description fetch, "connected" for each remote connection and each command line as sent ("KEY_OK").
 */
public class VidaaTv {
    public static final String HOST = "127.0.0.11";
    public static final int REMOTE_PORT = 36669;
    public static final String SEARCH_TARGET = "urn:schemas-upnp-org:device:MediaRenderer:1";

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private NanoHTTPD http;
    private ServerSocket remote;
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();

    public String location() {
        return http == null ? null : "http://" + HOST + ":" + http.getListeningPort() + "/dmr.xml";
    }

    public synchronized void start() {
        if (http != null) {
            return;
        }
        NanoHTTPD h = new NanoHTTPD(HOST, 0) {
            @Override
            public Response serve(IHTTPSession session) {
                record(session.getMethod() + " " + session.getUri());
                // Only /dmr.xml is answered, and the services in the description carry no SCPD or
                // control URLs, so no UPnP action can be sent here as it can to a real renderer.
                if (session.getMethod() == Method.GET && session.getUri().equals("/dmr.xml")) {
                    return newFixedLengthResponse(Response.Status.OK, "text/xml; charset=utf-8", description());
                }
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
            }
        };
        try {
            ServerSocket r = new ServerSocket();
            r.setReuseAddress(true);
            r.bind(new InetSocketAddress(InetAddress.getByName(HOST), REMOTE_PORT));
            remote = r;
            h.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            stop();
            throw new IllegalStateException("Vidaa stand-in cannot listen on " + HOST, e);
        }
        http = h;
        Thread t = new Thread(this::acceptLoop, "vidaa-remote");
        t.setDaemon(true);
        t.start();
        SsdpResponder.shared().register(SEARCH_TARGET, location());
        System.out.println("[vidaa] description at " + location() + ", remote port " + REMOTE_PORT);
    }

    public synchronized void stop() {
        if (http != null) {
            SsdpResponder.shared().unregister(SEARCH_TARGET, location());
            http.stop();
            http = null;
        }
        try {
            if (remote != null) {
                remote.close();
            }
            for (Socket s : clients) {
                s.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        remote = null;
        clients.clear();
        System.out.println("[vidaa] stopped");
    }

    private void acceptLoop() {
        ServerSocket r = remote;
        while (r != null && !r.isClosed()) {
            final Socket s;
            try {
                s = r.accept();
            } catch (IOException e) {
                return;
            }
            clients.add(s);
            record("connected");
            Thread t = new Thread(() -> readLines(s), "vidaa-client");
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * The remote port is read as plain text lines and never answered, whereas a real VIDAA set
     * runs an MQTT broker on 36669.
     */
    private void readLines(Socket s) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    record(line.trim());
                }
            }
        } catch (IOException ignored) {
            // connection closed
        } finally {
            clients.remove(s);
        }
    }

    private void record(String what) {
        received.add(what);
        System.out.println("[vidaa] " + what);
    }

    private static String description() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "<device>\n"
                + "<deviceType>" + SEARCH_TARGET + "</deviceType>\n"
                + "<friendlyName>Hisense VIDAA TV</friendlyName>\n"
                + "<manufacturer>Hisense</manufacturer>\n"
                + "<manufacturerURL>http://www.hisense.com</manufacturerURL>\n"
                + "<modelDescription>Hisense Smart TV; vidaa_support=1</modelDescription>\n"
                + "<modelName>HE55A6100</modelName>\n"
                + "<modelNumber>A6</modelNumber>\n"
                + "<UDN>uuid:7a0c2f3e-5b4d-4c1e-9f2a-0011b11dda11</UDN>\n"
                + "<serviceList>\n"
                + "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId></service>\n"
                + "<service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:RenderingControl</serviceId></service>\n"
                + "<service><serviceType>urn:schemas-upnp-org:service:ConnectionManager:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:ConnectionManager</serviceId></service>\n"
                + "</serviceList>\n"
                + "</device>\n"
                + "</root>\n";
    }
}
