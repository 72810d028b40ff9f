// Replacement for a Google Mobile Ads internal ad response params: the info (with its URL) an adapter loads from.
package app.ads;

public class LoadParams {
    /** Where the ad comes from. */
    public static final class Info {
        public final String url;

        public Info(String url) {
            this.url = url;
        }
    }

    public final Info info;

    public LoadParams(Info info) {
        this.info = info;
    }
}
