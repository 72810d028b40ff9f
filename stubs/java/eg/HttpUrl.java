// Replacement for the okhttp HttpUrl RokuManager inlines as eg.HttpUrl: a wrapper of the served okhttp3.HttpUrl.
package eg;

import java.util.List;

public final class HttpUrl {
    public final okhttp3.HttpUrl url;
    /** The path segments; a URL ending in "/" has "" as its last segment. */
    public final List<String> f;

    public HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
        this.f = url.pathSegments();
    }

    /** Resolves a link against this URL, or null if it is not a well-formed HTTP(S) link. */
    public okhttp3.HttpUrl resolve(String link) {
        return url.resolve(link);
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {
        private okhttp3.HttpUrl parsed;

        /** Parses input (relative to base when base is not null); throws IllegalArgumentException if it is not an HTTP(S) URL. */
        public Builder c(HttpUrl base, String input) {
            okhttp3.HttpUrl result = base == null ? okhttp3.HttpUrl.parse(input) : base.url.resolve(input);
            if (result == null) {
                throw new IllegalArgumentException("Invalid URL: " + input);
            }
            parsed = result;
            return this;
        }

        /** Builds the URL parsed by c(). */
        public HttpUrl a() {
            if (parsed == null) {
                throw new IllegalStateException("no URL parsed");
            }
            return new HttpUrl(parsed);
        }
    }
}
