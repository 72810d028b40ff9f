// Replacement for Firebase Crashlytics' HttpGetRequest as read here: a URL, query params and headers.
package cc;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public final String url;
    public final Map<String, String> queryParams;
    public final Map<String, String> headers = new HashMap<>();

    public HttpRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
    }

    public HttpRequest header(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
