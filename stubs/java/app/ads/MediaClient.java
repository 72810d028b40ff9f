// Replacement for a Google Mobile Ads internal media client that collects the errors reported to it.
package app.ads;

import java.util.ArrayList;
import java.util.List;

import app.client.ErrorInfo;

public class MediaClient {
    public final List<ErrorInfo> errors = new ArrayList<>();

    public void reportError(ErrorInfo error) {
        synchronized (errors) {
            errors.add(error);
        }
    }
}
