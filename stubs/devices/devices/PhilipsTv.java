// Test-scope stand-in for a Philips TV: JointSpace on HTTP 127.0.0.9:1925 and its mDNS service _philipstv_rpc._tcp.local. (jmDNS).
package devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;

/**
 * Speaks the part of JointSpace (API version 1) the app uses: GET /1/system and POST /1/input/key
 * with {"key": name}, a key name of the JointSpace key list, which it records in {@link #received}
 * as "key VolumeUp". It announces itself through mDNS on its own address. Loopback carries no
 * multicast here, so when the app's jmDNS address (system property mdns.address) is not set, start()
 * points it at this set's address, which is on no interface: jmDNS then sends through the default
 * multicast route and hears itself back.
 */
public class PhilipsTv {
    public static final String HOST = "127.0.0.9";
    public static final int PORT = 1925;
    public static final String MDNS_TYPE = "_philipstv_rpc._tcp.local.";
    public static final String MODEL = "55PUS7304/12";
    private static final List<String> KEYS = Arrays.asList("Standby", "Back", "Find", "RedColour", "GreenColour",
            "YellowColour", "BlueColour", "Home", "VolumeUp", "VolumeDown", "Mute", "Options", "Dot", "Digit0",
            "Digit1", "Digit2", "Digit3", "Digit4", "Digit5", "Digit6", "Digit7", "Digit8", "Digit9", "Info",
            "CursorUp", "CursorDown", "CursorLeft", "CursorRight", "Confirm", "Next", "Previous", "Adjust",
            "WatchTV", "Viewmode", "Teletext", "Subtitle", "ChannelStepUp", "ChannelStepDown", "Source",
            "AmbilightOnOff", "PlayPause", "Pause", "FastForward", "Stop", "Rewind", "Record", "Online");

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private NanoHTTPD server;
    private JmDNS mdns;

    public synchronized void start() {
        if (server != null) {
            return;
        }
        NanoHTTPD s = new NanoHTTPD(HOST, PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                return answer(session);
            }
        };
        try {
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            server = s;
            if (System.getProperty("mdns.address") == null) {
                System.setProperty("mdns.address", HOST);
            }
            mdns = JmDNS.create(InetAddress.getByName(HOST), "philips-tv");
            Map<String, String> txt = new HashMap<String, String>();
            txt.put("md", MODEL);
            mdns.registerService(ServiceInfo.create(MDNS_TYPE, "Philips TV (" + MODEL + ")", PORT, 0, 0, txt));
        } catch (IOException e) {
            stop();
            throw new IllegalStateException("Philips stand-in cannot start on " + HOST + ":" + PORT, e);
        }
        System.out.println("[philips] JointSpace on http://" + HOST + ":" + PORT + "/1/, announced as " + MDNS_TYPE);
    }

    public synchronized void stop() {
        if (mdns != null) {
            try {
                mdns.close();
            } catch (IOException ignored) {
            }
            mdns = null;
        }
        if (server != null) {
            server.stop();
            server = null;
            System.out.println("[philips] stopped");
        }
    }

    private NanoHTTPD.Response answer(NanoHTTPD.IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (session.getMethod() == NanoHTTPD.Method.GET && uri.equals("/1/system")) {
                System.out.println("[philips] GET " + uri);
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json",
                        new JSONObject().put("name", "Philips TV").put("model", MODEL).put("menulanguage", "English").toString());
            }
            if (session.getMethod() == NanoHTTPD.Method.POST && uri.equals("/1/input/key")) {
                String key = new JSONObject(body(session)).optString("key");
                if (!KEYS.contains(key)) {
                    System.out.println("[philips] unknown key " + key);
                    return text(NanoHTTPD.Response.Status.BAD_REQUEST);
                }
                received.add("key " + key);
                System.out.println("[philips] key " + key);
                return text(NanoHTTPD.Response.Status.OK);
            }
        } catch (Exception e) {
            System.out.println("[philips] " + uri + " refused: " + e);
            return text(NanoHTTPD.Response.Status.BAD_REQUEST);
        }
        System.out.println("[philips] " + session.getMethod() + " " + uri + " (not served)");
        return text(NanoHTTPD.Response.Status.NOT_FOUND);
    }

    private static String body(NanoHTTPD.IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        int n = length == null ? 0 : Integer.parseInt(length.trim());
        InputStream in = session.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) {
                break;
            }
            out.write(buf, 0, r);
            n -= r;
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static NanoHTTPD.Response text(NanoHTTPD.Response.Status status) {
        return NanoHTTPD.newFixedLengthResponse(status, NanoHTTPD.MIME_PLAINTEXT, "");
    }
}
