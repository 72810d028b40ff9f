// Replacement for the okhttp3.Response ResponseCallback reads as http.Response.
package http;

public final class Response {
    public final int code;
    public final String message;
    public final ResponseBody body;

    public Response(okhttp3.Response response) {
        this.code = response.code();
        this.message = response.message();
        this.body = response.body() != null ? new ResponseBody(response.body()) : null;
    }

    /** true for a status in 200..299. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
