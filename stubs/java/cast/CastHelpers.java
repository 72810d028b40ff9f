// Replacement for play-services-cast's CastUtils helpers: null-safe equality and JSON parsing of custom data.
package cast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public final class CastHelpers {
    private CastHelpers() {}

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Fails unless namespace is a usable Cast namespace: non-empty, at most 128 chars, starting "urn:x-cast:" and longer than that prefix. */
    public static void throwIfInvalidNamespace(String namespace) {
        if (namespace == null || namespace.isEmpty()) throw new IllegalArgumentException("Namespace cannot be null or empty");
        if (namespace.length() > 128) throw new IllegalArgumentException("Invalid namespace length");
        if (!namespace.startsWith("urn:x-cast:")) throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\"");
        if (namespace.length() == "urn:x-cast:".length()) throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\" and have non-empty suffix");
    }

    /** The JSON object in text, or null when text is null or not a JSON object. */
    public static JSONObject parseJson(String text) {
        if (text == null) return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
