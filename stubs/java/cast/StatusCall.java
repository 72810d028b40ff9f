// Replacement for Play services' BaseImplementation.ApiMethodImpl as used by the Cast calls (also read as app.model.BaseCall): a call run on a client, finished with a Status.
package cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public abstract class StatusCall {
    public final GoogleApiClient apiClient;
    private Status result;

    protected StatusCall(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public abstract void perform(Api.AnyClient client);

    public final synchronized void setResult(Status status) {
        if (result == null) {
            result = status;
            notifyAll();
        }
    }

    public final synchronized Status getResult() {
        return result;
    }

    /** Ends the call with the internal-error status (2001, CastStatusCodes.INVALID_REQUEST). */
    public final void markFailed() {
        setResult(new Status(2001, "Call failed"));
    }
}
