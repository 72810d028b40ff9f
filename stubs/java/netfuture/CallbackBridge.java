// Replacement for the AndroidAsync callback adapter TvConnector names as netfuture.CallbackBridge: hands a resolved address on to AddressResolvedCallback.
package netfuture;

import java.net.InetAddress;

import netsocket.AddressResolvedCallback;

public final class CallbackBridge implements PendingFuture.Callback<Object> {
    public final AddressResolvedCallback target;

    public CallbackBridge(AddressResolvedCallback target) {
        this.target = target;
    }

    @Override
    public void onCompleted(Exception error, Object result) {
        if (error == null && !(result instanceof InetAddress)) {
            error = new IllegalStateException("expected an InetAddress, got " + result);
        }
        target.onCompleted(error, error == null ? (InetAddress) result : null);
    }
}
