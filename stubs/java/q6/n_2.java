// Replacement for dd-plist's XMLPropertyListParser (renamed q6.n_2): a = the document builder factory, a_2 = the DTD resolver,
// a(NodeList) = the element children, c(Node) = the value of one plist element.
package q6;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class n_2 {
    /** Not validating, namespace-unaware, comments and element whitespace ignored. */
    public static final DocumentBuilderFactory a = DocumentBuilderFactory.newInstance();

    static {
        a.setIgnoringComments(true);
        a.setIgnoringElementContentWhitespace(true);
        a.setValidating(false);
        a.setNamespaceAware(false);
        a.setCoalescing(true);
    }

    private n_2() {
    }

    /** Answers every external entity (the Apple plist DTD among them) with empty input, so parsing never goes to the network. */
    public static final class a_2 implements EntityResolver {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new ByteArrayInputStream(new byte[0]));
        }
    }

    /** The element nodes among the list, in order. */
    public static List<Node> a(NodeList list) {
        List<Node> result = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i).getNodeType() == Node.ELEMENT_NODE) {
                result.add(list.item(i));
            }
        }
        return result;
    }

    /** The value of a dict, array, true, false, integer, real, string, data or date element. */
    public static i_2 c(Node node) throws ParseException, l_2 {
        String name = node.getNodeName();
        switch (name) {
            case "dict": {
                Map<String, i_2> dict = new LinkedHashMap<>();
                List<Node> children = a(node.getChildNodes());
                if (children.size() % 2 != 0) {
                    throw new l_2("A dict element has a key without a value.");
                }
                for (int i = 0; i < children.size(); i += 2) {
                    Node key = children.get(i);
                    if (!key.getNodeName().equals("key")) {
                        throw new l_2("Expected a key element in a dict, found " + key.getNodeName());
                    }
                    dict.put(key.getTextContent(), c(children.get(i + 1)));
                }
                return new i_2("dict", dict);
            }
            case "array": {
                List<i_2> array = new ArrayList<>();
                for (Node child : a(node.getChildNodes())) {
                    array.add(c(child));
                }
                return new i_2("array", array);
            }
            case "true":
                return new i_2("boolean", Boolean.TRUE);
            case "false":
                return new i_2("boolean", Boolean.FALSE);
            case "integer":
                try {
                    return new i_2("integer", Long.parseLong(node.getTextContent().trim()));
                } catch (NumberFormatException e) {
                    throw new l_2("Not an integer: " + node.getTextContent());
                }
            case "real":
                try {
                    return new i_2("real", Double.parseDouble(node.getTextContent().trim()));
                } catch (NumberFormatException e) {
                    throw new l_2("Not a real number: " + node.getTextContent());
                }
            case "string":
                return new i_2("string", node.getTextContent());
            case "data":
                try {
                    return new i_2("data", Base64.getMimeDecoder().decode(node.getTextContent().trim()));
                } catch (IllegalArgumentException e) {
                    throw new l_2("Data is not Base64: " + e.getMessage());
                }
            case "date": {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                return new i_2("date", format.parse(node.getTextContent().trim()));
            }
            default:
                throw new l_2("Unknown property list element: " + name);
        }
    }
}
