// Replacement for the okhttp3.Request AppsFragment names as http.RequestBuilder (with its Builder): a GET request.
package http;

public final class RequestBuilder {
    public final okhttp3.Request request;

    public RequestBuilder(okhttp3.Request request) {
        this.request = request;
    }

    public static final class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** Throws IllegalArgumentException if url is not an HTTP(S) URL. */
        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public RequestBuilder build() {
            return new RequestBuilder(builder.build());
        }
    }
}
