// Replacement for the okhttp3.OkHttpClient AppsFragment names as http.HttpClient: the served client, taking http.RequestBuilder requests.
package http;

public class HttpClient extends okhttp3.OkHttpClient {
    public HttpClient() {
        super();
    }

    public Call newCall(RequestBuilder request) {
        return new HttpCall(newCall(request.request));
    }
}
