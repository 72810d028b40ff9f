// Replacement for Play services' BasePendingResult: a result that arrives later, or a failed one made from a Status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class BasePendingResult {
    public final GoogleApiClient apiClient;
    private Result result;

    protected BasePendingResult(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public abstract Result createFailedResult(Status status);

    public final synchronized void setResult(Result result) {
        // A second result is ignored here; Play services throws IllegalStateException instead.
        if (this.result == null) {
            this.result = result;
            notifyAll();
        }
    }

    public final void setFailedResult(Status status) {
        setResult(createFailedResult(status));
    }

    public final synchronized Result getResult() {
        return result;
    }
}
