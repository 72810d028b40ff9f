// Replacement for Firebase Crashlytics' HttpResponse: status code and body.
package app.ads;

public class HttpResponse {
    public final int code;
    public final Object body;

    public HttpResponse(int code, Object body) {
        this.code = code;
        this.body = body;
    }
}
