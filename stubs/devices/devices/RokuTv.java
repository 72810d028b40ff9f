// Test-scope stand-in for a Roku TV: its ECP server (HTTP on 127.0.0.2:8060) and its SSDP answer to ST roku:ecp.
package devices;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/**
 * Speaks the part of Roku's External Control Protocol the app uses: the device description at "/",
 * the installed channels at /query/apps and their icons at /query/icon/&lt;id&gt;, and
 * POST /keypress|keydown|keyup/&lt;key&gt; and /launch/&lt;id&gt;, which it records in {@link #received}
 * as "keypress Home", "launch 837" ..., and POST /input/&lt;channel&gt;?t=..&amp;u=.. (the media player told to show a picture).
 */
public class RokuTv {
    public static final String HOST = "127.0.0.2";
    public static final int PORT = 8060;
    public static final String SEARCH_TARGET = "roku:ecp";

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** The installed channels: id to name. */
    public final Map<String, String> channels = new LinkedHashMap<String, String>();

    private NanoHTTPD server;

    public RokuTv() {
        channels.put("12", "Netflix");
        channels.put("837", "YouTube");
        channels.put("2285", "Hulu");
    }

    public String location() {
        return "http://" + HOST + ":" + PORT + "/";
    }

    public synchronized void start() {
        if (server != null) {
            return;
        }
        NanoHTTPD s = new NanoHTTPD(HOST, PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                if (session.getMethod() == NanoHTTPD.Method.POST && session.getUri().startsWith("/input/")) {
                    return input(session);
                }
                return answer(session.getMethod(), session.getUri());
            }
        };
        try {
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new IllegalStateException("Roku stand-in cannot listen on " + HOST + ":" + PORT, e);
        }
        server = s;
        SsdpResponder.shared().register(SEARCH_TARGET, location());
        System.out.println("[roku] ECP on " + location());
    }

    public synchronized void stop() {
        SsdpResponder.shared().unregister(SEARCH_TARGET, location());
        if (server != null) {
            server.stop();
            server = null;
            System.out.println("[roku] stopped");
        }
    }

    private NanoHTTPD.Response answer(NanoHTTPD.Method method, String uri) {
        String[] parts = uri.replaceAll("^/+", "").split("/", 2);
        String what = parts[0];
        String arg = parts.length > 1 ? parts[1] : "";
        if (method == NanoHTTPD.Method.POST && !arg.isEmpty()
                && (what.equals("keypress") || what.equals("keydown") || what.equals("keyup") || what.equals("launch"))) {
            if (what.equals("launch") && !channels.containsKey(arg)) {
                System.out.println("[roku] launch of unknown channel " + arg);
                return text(NanoHTTPD.Response.Status.NOT_FOUND, "");
            }
            String entry = what + " " + arg;
            received.add(entry);
            System.out.println("[roku] " + entry);
            return text(NanoHTTPD.Response.Status.OK, "");
        }
        if (method == NanoHTTPD.Method.GET) {
            System.out.println("[roku] GET " + uri);
            if (uri.equals("/")) {
                return xml(description());
            }
            if (uri.equals("/query/apps")) {
                return xml(apps());
            }
            if (what.equals("query") && arg.startsWith("icon/") && channels.containsKey(arg.substring(5))) {
                // Each known channel gets a plain 48x32 PNG in one generated colour here, where a
                // real player returns the channel's own icon artwork.
                byte[] png = icon(arg.substring(5));
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png",
                        new ByteArrayInputStream(png), png.length);
            }
        }
        // The description names ecp_SCPD.xml and dial_SCPD.xml, yet this stub falls through to an
        // empty 404 for both, whereas a real player serves those service descriptions.
        System.out.println("[roku] " + method + " " + uri + " (not served)");
        return text(NanoHTTPD.Response.Status.NOT_FOUND, "");
    }

    /** ECP input to a channel, e.g. the media player (15985) told to show a picture: "input 15985 t=p u=<url>". */
    private NanoHTTPD.Response input(NanoHTTPD.IHTTPSession session) {
        java.util.Map<String, java.util.List<String>> p = session.getParameters();
        String entry = "input " + session.getUri().substring("/input/".length())
                + (p.containsKey("t") ? " t=" + p.get("t").get(0) : "") + (p.containsKey("u") ? " u=" + p.get("u").get(0) : "");
        received.add(entry);
        System.out.println("[roku] " + entry);
        return text(NanoHTTPD.Response.Status.OK, "");
    }

    private static NanoHTTPD.Response text(NanoHTTPD.Response.Status status, String body) {
        return NanoHTTPD.newFixedLengthResponse(status, NanoHTTPD.MIME_PLAINTEXT, body);
    }

    private static NanoHTTPD.Response xml(String body) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/xml; charset=utf-8", body);
    }

    private String description() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "<device>\n"
                + "<deviceType>urn:roku-com:device:player:1-0</deviceType>\n"
                + "<friendlyName>Roku Ultra</friendlyName>\n"
                + "<manufacturer>Roku</manufacturer>\n"
                + "<manufacturerURL>http://www.roku.com/</manufacturerURL>\n"
                + "<modelDescription>Roku Streaming Player Network Media</modelDescription>\n"
                + "<modelName>Roku Ultra</modelName>\n"
                + "<modelNumber>4800X</modelNumber>\n"
                + "<serialNumber>X00000000001</serialNumber>\n"
                + "<UDN>uuid:29600009-5406-1005-8080-" + String.format("%012x", (long) location().hashCode() & 0xffffffffL) + "</UDN>\n"
                + "<serviceList>\n"
                + "<service><serviceType>urn:roku-com:service:ecp:1</serviceType><serviceId>urn:roku-com:serviceId:ecp1-0</serviceId>"
                + "<controlURL/><eventSubURL/><SCPDURL>ecp_SCPD.xml</SCPDURL></service>\n"
                + "<service><serviceType>urn:dial-multiscreen-org:service:dial:1</serviceType><serviceId>urn:dial-multiscreen-org:serviceId:dial1-0</serviceId>"
                + "<controlURL/><eventSubURL/><SCPDURL>dial_SCPD.xml</SCPDURL></service>\n"
                + "</serviceList>\n"
                + "</device>\n"
                + "</root>\n";
    }

    private String apps() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n");
        for (Map.Entry<String, String> e : channels.entrySet()) {
            sb.append("\t<app id=\"").append(e.getKey()).append("\" type=\"appl\" version=\"1.0.0\">")
                    .append(e.getValue()).append("</app>\n");
        }
        return sb.append("</apps>\n").toString();
    }

    /** A small PNG in a colour made from the channel id, so each channel's icon looks different. */
    private static byte[] icon(String id) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.7f, 0.8f));
        g.fillRect(0, 0, 48, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
