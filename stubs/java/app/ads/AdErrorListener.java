// Replacement for a Google Mobile Ads internal listener that is told of an ad error.
package app.ads;

import app.errors.ErrorInfo;

public interface AdErrorListener {
    void onError(ErrorInfo error);
}
