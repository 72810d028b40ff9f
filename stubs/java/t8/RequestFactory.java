// Replacement for Firebase Crashlytics' HttpRequestFactory: makes GET requests.
package t8;

import java.util.Map;

import cc.HttpRequest;

public class RequestFactory {
    public HttpRequest buildHttpGetRequest(String url, Map<String, String> queryParams) {
        return new HttpRequest(url, queryParams);
    }
}
