// Test-scope stand-in for a Sony BRAVIA TV: its web API and IRCC on HTTP 127.0.0.8:80 and its SSDP answer to ST urn:schemas-sony-com:service:IRCC:1.
package devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;

/**
 * Speaks the part of Sony's web API the app uses: POST /sony/accessControl actRegister (401 until the
 * client sends the PIN shown on screen as basic auth with an empty user; then it registers the client
 * and sets an auth cookie), POST /sony/system getRemoteControllerInfo (its key table) and
 * POST /sony/IRCC X_SendIRCC (needs the cookie; a code from the table). JSON-RPC calls whose params
 * are not an array get Sony's error 3 "Illegal Argument". Records "IRCC &lt;name&gt; &lt;code&gt;" etc.
 */
public class SonyTv {
    public static final String HOST = "127.0.0.8";
    public static final int PORT = 80;
    public static final String SEARCH_TARGET = "urn:schemas-sony-com:service:IRCC:1";
    private static final String IRCC_ACTION = "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"";

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** The PIN the set shows on its screen when a new client asks to register. */
    public final String pin;
    /** The key table getRemoteControllerInfo returns: name to IRCC code. */
    public final Map<String, String> keys = new LinkedHashMap<String, String>();

    private final SecureRandom random = new SecureRandom();
    private final Set<String> registered = ConcurrentHashMap.newKeySet();
    private final Set<String> cookies = ConcurrentHashMap.newKeySet();
    private NanoHTTPD server;

    public SonyTv() {
        pin = String.format("%04d", random.nextInt(10000));
        keys.put("PowerOff", "AAAAAQAAAAEAAAAvAw==");
        keys.put("TvPower", "AAAAAQAAAAEAAAAVAw==");
        keys.put("Num1", "AAAAAQAAAAEAAAAAAw==");
        keys.put("Confirm", "AAAAAQAAAAEAAABlAw==");
        keys.put("Up", "AAAAAQAAAAEAAAB0Aw==");
        keys.put("Down", "AAAAAQAAAAEAAAB1Aw==");
        keys.put("Left", "AAAAAQAAAAEAAAA0Aw==");
        keys.put("Right", "AAAAAQAAAAEAAAAzAw==");
        keys.put("Home", "AAAAAQAAAAEAAABgAw==");
        keys.put("Return", "AAAAAgAAAJcAAAAjAw==");
        keys.put("VolumeUp", "AAAAAQAAAAEAAAASAw==");
        keys.put("VolumeDown", "AAAAAQAAAAEAAAATAw==");
        keys.put("Mute", "AAAAAQAAAAEAAAAUAw==");
        keys.put("ChannelUp", "AAAAAQAAAAEAAAAQAw==");
        keys.put("ChannelDown", "AAAAAQAAAAEAAAARAw==");
        keys.put("Input", "AAAAAQAAAAEAAAAlAw==");
    }

    public String location() {
        return "http://" + HOST + "/sony/webapi/ssdp/dd.xml";
    }

    public synchronized void start() {
        if (server != null) {
            return;
        }
        NanoHTTPD s = new NanoHTTPD(HOST, PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                try {
                    return answer(session);
                } catch (Exception e) {
                    System.out.println("[sony] " + session.getUri() + " failed: " + e);
                    return text(Response.Status.INTERNAL_ERROR, "");
                }
            }
        };
        try {
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new IllegalStateException("Sony stand-in cannot listen on " + HOST + ":" + PORT, e);
        }
        server = s;
        SsdpResponder.shared().register(SEARCH_TARGET, location());
        System.out.println("[sony] web API on http://" + HOST + ":" + PORT + "/sony/, PIN on screen: " + pin);
    }

    public synchronized void stop() {
        SsdpResponder.shared().unregister(SEARCH_TARGET, location());
        if (server != null) {
            server.stop();
            server = null;
            System.out.println("[sony] stopped");
        }
    }

    private void record(String what) {
        received.add(what);
        System.out.println("[sony] " + what);
    }

    private NanoHTTPD.Response answer(NanoHTTPD.IHTTPSession session) throws Exception {
        String uri = session.getUri();
        // Only dd.xml is answered over GET, so the SCPD documents that the description lists get
        // 404 here, though a real set serves them.
        if (session.getMethod() == NanoHTTPD.Method.GET && uri.equals("/sony/webapi/ssdp/dd.xml")) {
            System.out.println("[sony] GET " + uri);
            return xml(NanoHTTPD.Response.Status.OK, description());
        }
        if (session.getMethod() != NanoHTTPD.Method.POST) {
            System.out.println("[sony] " + session.getMethod() + " " + uri + " (not served)");
            return text(NanoHTTPD.Response.Status.NOT_FOUND, "");
        }
        String body = body(session);
        if (uri.equals("/sony/accessControl")) {
            return accessControl(session, new JSONObject(body));
        }
        if (uri.equals("/sony/system")) {
            JSONObject call = new JSONObject(body);
            // Only getRemoteControllerInfo is known on /sony/system; any other method, such as
            // getPowerStatus, which a real set answers, gets error 12 here.
            if (!"getRemoteControllerInfo".equals(call.optString("method"))) {
                return json(error(call, 12, "No Such Method"));
            }
            if (!(call.opt("params") instanceof JSONArray)) {
                record("getRemoteControllerInfo refused: params " + call.opt("params"));
                return json(error(call, 3, "Illegal Argument"));
            }
            record("getRemoteControllerInfo");
            JSONArray table = new JSONArray();
            // The table is always the fixed one filled in the constructor, whatever model the
            // description names, while a real set reports its own codes.
            for (Map.Entry<String, String> e : keys.entrySet()) {
                table.put(new JSONObject().put("name", e.getKey()).put("value", e.getValue()));
            }
            JSONArray result = new JSONArray().put(new JSONObject().put("bundled", true)
                    .put("type", "IR_REMOTE_BUNDLE_TYPE_AEP_N")).put(table);
            return json(new JSONObject().put("result", result).put("id", call.opt("id")));
        }
        if (uri.equalsIgnoreCase("/sony/IRCC")) {
            return ircc(session, body);
        }
        System.out.println("[sony] POST " + uri + " (not served)");
        return text(NanoHTTPD.Response.Status.NOT_FOUND, "");
    }

    private NanoHTTPD.Response accessControl(NanoHTTPD.IHTTPSession session, JSONObject call) throws Exception {
        if (!"actRegister".equals(call.optString("method"))) {
            return json(error(call, 12, "No Such Method"));
        }
        Object params = call.opt("params");
        JSONObject client = params instanceof JSONArray ? ((JSONArray) params).optJSONObject(0) : null;
        String clientId = client == null ? null : client.optString("clientid", null);
        String auth = session.getHeaders().get("authorization");
        String given = null;
        if (auth != null && auth.startsWith("Basic ")) {
            String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            given = decoded.substring(decoded.indexOf(':') + 1);
        }
        if (given == null && (clientId == null || !registered.contains(clientId))) {
            record("actRegister without PIN: 401, PIN " + pin + " shown");
            return json(NanoHTTPD.Response.Status.UNAUTHORIZED, error(call, 401, "Unauthorized"));
        }
        if (given != null && !given.equals(pin)) {
            record("actRegister with wrong PIN " + given + ": 401");
            return json(NanoHTTPD.Response.Status.UNAUTHORIZED, error(call, 401, "Unauthorized"));
        }
        if (clientId == null || client.optString("nickname", "").isEmpty()) {
            record("actRegister refused: params " + params);
            return json(error(call, 3, "Illegal Argument"));
        }
        registered.add(clientId);
        String token = Long.toHexString(random.nextLong());
        cookies.add(token);
        record("actRegister " + client.optString("nickname") + " registered");
        NanoHTTPD.Response r = json(new JSONObject().put("result", new JSONArray()).put("id", call.opt("id")));
        r.addHeader("Set-Cookie", "auth=" + token + "; Path=/sony/; Max-Age=1209600; Expires="
                + java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).plusDays(14)));
        return r;
    }

    private NanoHTTPD.Response ircc(NanoHTTPD.IHTTPSession session, String body) {
        String cookie = session.getHeaders().get("cookie");
        Matcher m = Pattern.compile("auth=\"?([0-9a-f]+)").matcher(cookie == null ? "" : cookie);
        if (!m.find() || !cookies.contains(m.group(1))) {
            record("IRCC refused: no auth cookie");
            return text(NanoHTTPD.Response.Status.FORBIDDEN, "");
        }
        Matcher code = Pattern.compile("<IRCCCode>([^<]*)</IRCCCode>").matcher(body);
        if (!IRCC_ACTION.equals(session.getHeaders().get("soapaction")) || !code.find()) {
            record("IRCC refused: not an X_SendIRCC call");
            return xml(NanoHTTPD.Response.Status.INTERNAL_ERROR, fault(401, "Invalid Action"));
        }
        for (Map.Entry<String, String> e : keys.entrySet()) {
            if (e.getValue().equals(code.group(1))) {
                record("IRCC " + e.getKey() + " " + e.getValue());
                return xml(NanoHTTPD.Response.Status.OK, "<?xml version=\"1.0\"?><s:Envelope "
                        + "xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                        + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                        + "<u:X_SendIRCCResponse xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"/></s:Body></s:Envelope>");
            }
        }
        record("IRCC unknown code " + code.group(1));
        return xml(NanoHTTPD.Response.Status.INTERNAL_ERROR, fault(800, "Action Failed"));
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

    private static JSONObject error(JSONObject call, int code, String message) throws Exception {
        return new JSONObject().put("error", new JSONArray().put(code).put(message)).put("id", call.opt("id"));
    }

    private static String fault(int code, String text) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code
                + "</errorCode><errorDescription>" + text + "</errorDescription></UPnPError>"
                + "</detail></s:Fault></s:Body></s:Envelope>";
    }

    private static NanoHTTPD.Response json(JSONObject o) {
        return json(NanoHTTPD.Response.Status.OK, o);
    }

    private static NanoHTTPD.Response json(NanoHTTPD.Response.Status status, JSONObject o) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json", o.toString());
    }

    private static NanoHTTPD.Response text(NanoHTTPD.Response.Status status, String body) {
        return NanoHTTPD.newFixedLengthResponse(status, NanoHTTPD.MIME_PLAINTEXT, body);
    }

    private static NanoHTTPD.Response xml(NanoHTTPD.Response.Status status, String body) {
        return NanoHTTPD.newFixedLengthResponse(status, "text/xml; charset=\"utf-8\"", body);
    }

    private String description() {
        return "<?xml version=\"1.0\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "<device>\n"
                + "<deviceType>urn:schemas-upnp-org:device:Basic:1</deviceType>\n"
                + "<friendlyName>BRAVIA KD-55X85J</friendlyName>\n"
                + "<manufacturer>Sony Corporation</manufacturer>\n"
                + "<manufacturerURL>http://www.sony.net/</manufacturerURL>\n"
                + "<modelName>KD-55X85J</modelName>\n"
                + "<UDN>uuid:00000000-0000-1010-8000-" + String.format("%012x", (long) location().hashCode() & 0xffffffffL) + "</UDN>\n"
                + "<serviceList>\n"
                + "<service><serviceType>urn:schemas-sony-com:service:IRCC:1</serviceType>"
                + "<serviceId>urn:schemas-sony-com:serviceId:IRCC</serviceId><SCPDURL>/sony/ircc/IRCCSCPD.xml</SCPDURL>"
                + "<controlURL>/sony/IRCC</controlURL><eventSubURL></eventSubURL></service>\n"
                + "<service><serviceType>urn:schemas-sony-com:service:ScalarWebAPI:1</serviceType>"
                + "<serviceId>urn:schemas-sony-com:serviceId:ScalarWebAPI</serviceId><SCPDURL>/sony/webapi/ssdp/scpd.xml</SCPDURL>"
                + "<controlURL>/sony/webapi</controlURL><eventSubURL></eventSubURL></service>\n"
                + "</serviceList>\n"
                + "</device>\n"
                + "</root>\n";
    }
}
