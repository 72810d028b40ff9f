// Replacement for the XmlPullParserFactory AppsFragment names as xml.XmlParserFactory: hands on to org.xmlpull.v1.XmlPullParserFactory.
package xml;

import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlParserFactory {
    /** Features set on every parser newParser() makes (feature URI to on/off). */
    public final Map<String, Boolean> features = new LinkedHashMap<>();
    private final XmlPullParserFactory factory;

    private XmlParserFactory(XmlPullParserFactory factory) {
        this.factory = factory;
    }

    public static XmlParserFactory create() throws XmlPullParserException {
        return new XmlParserFactory(XmlPullParserFactory.newInstance());
    }

    public XmlPullParser newParser() throws XmlPullParserException {
        XmlPullParser parser = factory.newPullParser();
        for (Map.Entry<String, Boolean> feature : features.entrySet()) {
            parser.setFeature(feature.getKey(), feature.getValue());
        }
        return parser;
    }
}
