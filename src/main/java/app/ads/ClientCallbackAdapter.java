/*
 * Forwards each error delivered to onMessage to the wrapped client's reportError, and casts that
 * client to MediaClient on every call.
 */
package app.ads;

import app.client.ErrorInfo;

public final class ClientCallbackAdapter extends MessageCallback {
    public final ClientWrapper target;

    public ClientCallbackAdapter(final ClientWrapper device) {
        this.target = device;
    }

    @Override
    public final void onMessage(final ErrorInfo error) {
        final Object underlying = target.client;
        ((MediaClient) underlying).reportError(error);
    }
}
