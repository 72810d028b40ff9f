// Replacement for com.android.volley.toolbox.StringRequest as app/ssdp names it (o5.i_2): a GET whose reply is read as text.
package o5;

import java.nio.charset.Charset;
import java.util.Map;

import n5.n_2;
import n5.p_2;

public class i_2 extends n_2<String> {
    private final p_2.b_2<String> listener;

    public i_2(String url, p_2.b_2<String> listener, p_2.a_2 errorListener) {
        super(GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected p_2<String> parseNetworkResponse(int status, Map<String, String> headers, byte[] data) {
        // HTTP's default charset unless the content type names one
        Charset charset = Charset.forName("ISO-8859-1");
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getKey().equalsIgnoreCase("Content-Type")) {
                for (String param : h.getValue().split(";")) {
                    String[] pair = param.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                        try {
                            // Volley's StringRequest decodes with the platform default on an
                            // unsupported charset; this keeps ISO-8859-1.
                            charset = Charset.forName(pair[1].trim().replace("\"", ""));
                        } catch (IllegalArgumentException ignored) {
                            // unknown name: keep the default
                        }
                    }
                }
            }
        }
        return p_2.success(new String(data, charset));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
