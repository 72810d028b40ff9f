/*
 * Sends a signal with no arguments, transaction 4 with an empty parcel, to the remote device
 * controller as a status call.
 */
package app.model;

import app.proto.BinderProxy;
import cast.DeviceClient;
import cast.DeviceControllerProxy;
import cast.StatusCall;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SendSignalCall extends StatusCall {
    public SendSignalCall(GoogleApiClient apiClient) {
        super(apiClient);
    }

    public final void execute(DeviceClient client) {
        try {
            // This uses the status-call slot, not the setPendingCall slot used by the send calls,
            // so completePendingStatusCall finishes it.
            client.setPendingStatusCall(this);
            BinderProxy proxy = (DeviceControllerProxy) client.getService();
            if (client.isDeviceReady()) {
                proxy.transactOneWay(4, proxy.newParcel());
            } else {
                // Device not ready: complete the pending call with status 2016
                client.completePendingStatusCall(2016);
            }
        } catch (IllegalStateException e) {
            markFailed();
        }
    }

    @Override
    public final void perform(Api.AnyClient client) {
        // Throws ClassCastException if it is handed a client that is not a DeviceClient.
        execute((DeviceClient) client);
    }
}
