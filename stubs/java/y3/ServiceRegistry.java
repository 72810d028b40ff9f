// Replacement for the WhisperLink registry of the services an app hosts (read from its "calbedor" XML), AndroidPlatform names as y3.ServiceRegistry.
package y3;

import android.content.Context;
import app.device.ServiceInfo;
import app.log.WhisperLog;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kd.SearchFilter;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds the services an application declares in its XML:
 * {@code <service sid="..." friendlyName="..." accessLevel="0" version="1" security="0" flags="0"/>}
 * and {@code <dialService name="..."/>}. Services the filter refuses are logged and skipped.
 */
public class ServiceRegistry {
    public final Context context;
    public final SearchFilter filter;
    public final List<ServiceInfo> services = new ArrayList<>();
    public final List<String> dialServices = new ArrayList<>();

    public ServiceRegistry(Context context, SearchFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    /** Reads every service element of the XML; packageName is only used in log lines. */
    public synchronized void parse(XmlPullParser parser, String packageName) throws XmlPullParserException, IOException {
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("service".equals(parser.getName())) {
                ServiceInfo service = new ServiceInfo(parser.getAttributeValue(null, "sid"),
                        intAttribute(parser, "accessLevel", 0), (short) intAttribute(parser, "version", 0));
                service.friendlyName = parser.getAttributeValue(null, "friendlyName");
                service.setSecurity(intAttribute(parser, "security", 0));
                service.flags = intAttribute(parser, "flags", 0);
                service.isSetFlags[2] = true;
                if (filter == null || filter.accept(service)) {
                    services.add(service);
                } else {
                    WhisperLog.logWarning("ServiceRegistry", "Service " + service.sid + " in " + packageName + " xml is not valid; skipped", null);
                }
            } else if ("dialService".equals(parser.getName())) {
                String name = parser.getAttributeValue(null, "name");
                if (name != null && !name.isEmpty()) {
                    dialServices.add(name);
                }
            }
        }
    }

    /** A copy of the hosted services. */
    public synchronized ArrayList<ServiceInfo> getServiceList() {
        return new ArrayList<>(services);
    }

    private static int intAttribute(XmlPullParser parser, String name, int fallback) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Attribute " + name + " is not a number: " + value, e);
        }
    }
}
