// Test-scope stand-in for a Vizio SmartCast TV: HTTPS API on 127.0.0.7:7345 (PIN pairing, key commands), announced as _viziocast._tcp.local. (jmDNS).
package devices;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import androidtv.ErrorReporter;
import fi.iki.elonen.NanoHTTPD;

/**
 * PUT /pairing/start shows (prints) a 4-digit PIN and answers a pairing token; PUT /pairing/pair
 * with that token and PIN answers an AUTH_TOKEN ("paired"), a wrong PIN is refused ("wrong pin").
 * GET /state/device/power_mode and PUT /key_command/ need a given token in the AUTH header; each key
 * is recorded as "key CODESET/CODE" (e.g. "key 3/2" for OK).
 */
public class VizioTv {
    public static final String HOST = "127.0.0.7";
    public static final int PORT = 7345;
    public static final String MDNS_TYPE = "_viziocast._tcp.local.";

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** The PIN the set shows while a pairing waits for it, else null. */
    public volatile String pin;
    private volatile int pairingToken;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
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
            KeyStore identity = ErrorReporter.createIdentity("vizio-standin");
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(identity, "androidtv".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, new SecureRandom());
            s.makeSecure(tls.getServerSocketFactory(), null);
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            server = s;
            if (System.getProperty("mdns.address") == null) {
                System.setProperty("mdns.address", HOST);
            }
            mdns = JmDNS.create(InetAddress.getByName(HOST), "vizio-tv");
            Map<String, String> txt = new HashMap<String, String>();
            txt.put("md", "V405-H19");
            mdns.registerService(ServiceInfo.create(MDNS_TYPE, "VIZIO V405-H19", PORT, 0, 0, txt));
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("Vizio stand-in cannot start on " + HOST + ":" + PORT, e);
        }
        System.out.println("[vizio] SmartCast on https://" + HOST + ":" + PORT + "/, announced as " + MDNS_TYPE);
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
            System.out.println("[vizio] stopped");
        }
    }

    private void record(String what) {
        received.add(what);
        System.out.println("[vizio] " + what);
    }

    private static NanoHTTPD.Response json(String result, JSONObject item) {
        JSONObject body = new JSONObject();
        try {
            body.put("STATUS", new JSONObject().put("RESULT", result));
            if (item != null) {
                body.put("ITEM", item);
            }
        } catch (Exception ignored) {
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", body.toString());
    }

    private NanoHTTPD.Response answer(NanoHTTPD.IHTTPSession session) {
        try {
            String uri = session.getUri();
            String length = session.getHeaders().get("content-length");
            byte[] raw = new byte[length == null ? 0 : Integer.parseInt(length)];
            for (int read = 0, n; read < raw.length && (n = session.getInputStream().read(raw, read, raw.length - read)) > 0; ) {
                read += n;
            }
            String text = new String(raw, java.nio.charset.StandardCharsets.UTF_8);
            JSONObject body = text == null || text.isEmpty() ? new JSONObject() : new JSONObject(text);
            String auth = session.getHeaders().get("auth");
            boolean authorized = auth != null && tokens.contains(auth);
            if (uri.equals("/pairing/start")) {
                pairingToken = new SecureRandom().nextInt(900000) + 100000;
                pin = String.format("%04d", new SecureRandom().nextInt(10000));
                record("pairing start from " + body.optString("DEVICE_NAME"));
                // The PIN is only printed to standard output and kept in the public pin field,
                // whereas a real set shows it on its screen.
                System.out.println("[vizio] PIN " + pin);
                return json("SUCCESS", new JSONObject().put("PAIRING_REQ_TOKEN", pairingToken).put("CHALLENGE_TYPE", 1));
            } else if (uri.equals("/pairing/pair")) {
                if (pin != null && pin.equals(body.optString("RESPONSE_VALUE")) && body.optInt("PAIRING_REQ_TOKEN") == pairingToken) {
                    pin = null;
                    String token = "Z" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    tokens.add(token);
                    record("paired");
                    return json("SUCCESS", new JSONObject().put("AUTH_TOKEN", token));
                }
                record("wrong pin");
                return json("INVALID_PIN", null);
            } else if (!authorized) {
                return json("INVALID_AUTH", null);
            } else if (uri.equals("/state/device/power_mode")) {
                // Power mode is a fixed value here: every authorised request gets VALUE 1, where a
                // real set reports the power state it is actually in.
                return json("SUCCESS", new JSONObject().put("VALUE", 1));
            } else if (uri.equals("/key_command/")) {
                JSONArray keys = body.getJSONArray("KEYLIST");
                for (int i = 0; i < keys.length(); i++) {
                    record("key " + keys.getJSONObject(i).getInt("CODESET") + "/" + keys.getJSONObject(i).getInt("CODE"));
                }
                return json("SUCCESS", null);
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "not found");
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST, "text/plain", e.toString());
        }
    }
}
