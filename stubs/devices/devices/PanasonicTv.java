// Test-scope stand-in for a Panasonic VIERA TV: its network remote control (SOAP on HTTP 127.0.0.10:55000) and its SSDP answer to ST urn:panasonic-com:service:p00NetworkControl:1.
package devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

/**
 * Speaks the part of Panasonic's network remote control the app uses: the device description at
 * /nrc/ddd.xml and POST /nrc/control_0 with SOAPACTION "...p00NetworkControl:1#X_SendKey" and an
 * X_KeyEvent of the form NRC_&lt;KEY&gt;-ONOFF, which it records in {@link #received} as
 * "X_SendKey NRC_VOLUP-ONOFF".
 */
public class PanasonicTv {
    public static final String HOST = "127.0.0.10";
    public static final int PORT = 55000;
    public static final String SEARCH_TARGET = "urn:panasonic-com:service:p00NetworkControl:1";
    private static final String SEND_KEY = "\"" + SEARCH_TARGET + "#X_SendKey\"";

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private NanoHTTPD server;

    public String location() {
        return "http://" + HOST + ":" + PORT + "/nrc/ddd.xml";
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
                } catch (IOException e) {
                    return xml(Response.Status.INTERNAL_ERROR, fault(501, "Action Failed"));
                }
            }
        };
        try {
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new IllegalStateException("Panasonic stand-in cannot listen on " + HOST + ":" + PORT, e);
        }
        server = s;
        SsdpResponder.shared().register(SEARCH_TARGET, location());
        System.out.println("[panasonic] network control on http://" + HOST + ":" + PORT + "/nrc/");
    }

    public synchronized void stop() {
        SsdpResponder.shared().unregister(SEARCH_TARGET, location());
        if (server != null) {
            server.stop();
            server = null;
            System.out.println("[panasonic] stopped");
        }
    }

    private NanoHTTPD.Response answer(NanoHTTPD.IHTTPSession session) throws IOException {
        String uri = session.getUri();
        if (session.getMethod() == NanoHTTPD.Method.GET && uri.equals("/nrc/ddd.xml")) {
            System.out.println("[panasonic] GET " + uri);
            return xml(NanoHTTPD.Response.Status.OK, description());
        }
        if (session.getMethod() == NanoHTTPD.Method.POST && uri.equals("/nrc/control_0")) {
            Matcher key = Pattern.compile("<X_KeyEvent>(NRC_[A-Z0-9_]+-ONOFF)</X_KeyEvent>").matcher(body(session));
            if (!SEND_KEY.equals(session.getHeaders().get("soapaction")) || !key.find()) {
                System.out.println("[panasonic] refused a call that is not X_SendKey of an NRC key");
                return xml(NanoHTTPD.Response.Status.INTERNAL_ERROR, fault(401, "Invalid Action"));
            }
            String entry = "X_SendKey " + key.group(1);
            received.add(entry);
            System.out.println("[panasonic] " + entry);
            return xml(NanoHTTPD.Response.Status.OK, "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                    + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                    + "<u:X_SendKeyResponse xmlns:u=\"" + SEARCH_TARGET + "\"></u:X_SendKeyResponse>"
                    + "</s:Body></s:Envelope>");
        }
        // The device description names /nrc/sdd_0.xml as the service's SCPD, but this stub answers
        // it, like any other unlisted path, with an empty 404, whereas a real set serves its
        // service description at that URL.
        System.out.println("[panasonic] " + session.getMethod() + " " + uri + " (not served)");
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "");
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

    private static String fault(int code, String text) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code
                + "</errorCode><errorDescription>" + text + "</errorDescription></UPnPError>"
                + "</detail></s:Fault></s:Body></s:Envelope>";
    }

    private static NanoHTTPD.Response xml(NanoHTTPD.Response.Status status, String body) {
        return NanoHTTPD.newFixedLengthResponse(status, "text/xml; charset=\"utf-8\"", body);
    }

    private String description() {
        return "<?xml version=\"1.0\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "<device>\n"
                + "<deviceType>urn:panasonic-com:device:p00RemoteController:1</deviceType>\n"
                + "<friendlyName>55GZ950_Series</friendlyName>\n"
                + "<manufacturer>Panasonic</manufacturer>\n"
                + "<modelName>Panasonic VIErA</modelName>\n"
                + "<modelNumber>TX-55GZ950</modelNumber>\n"
                + "<UDN>uuid:4d454930-0200-1000-8001-" + String.format("%012x", (long) location().hashCode() & 0xffffffffL) + "</UDN>\n"
                + "<serviceList>\n"
                + "<service><serviceType>" + SEARCH_TARGET + "</serviceType>"
                + "<serviceId>urn:panasonic-com:serviceId:p00NetworkControl</serviceId>"
                + "<SCPDURL>/nrc/sdd_0.xml</SCPDURL><controlURL>/nrc/control_0</controlURL>"
                + "<eventSubURL>/nrc/event_0</eventSubURL></service>\n"
                + "</serviceList>\n"
                + "</device>\n"
                + "</root>\n";
    }
}
