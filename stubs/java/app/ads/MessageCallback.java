// Replacement for a Google Mobile Ads internal callback told of a client error.
package app.ads;

import app.client.ErrorInfo;

public abstract class MessageCallback {
    public abstract void onMessage(ErrorInfo error);
}
