// Replacement for the OkHttpClient RokuManager names as eg.OkHttpClient: the served okhttp3.OkHttpClient under that name.
package eg;

public class OkHttpClient extends okhttp3.OkHttpClient {
    public OkHttpClient() {
        super();
    }
}
