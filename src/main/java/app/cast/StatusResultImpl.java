/*
 * Pending result tied to a GoogleApiClient; a failed result is the failure Status itself, so
 * callers read the error straight from it.
 */
package app.cast;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusResultImpl extends BasePendingResult {
    public StatusResultImpl(com.google.android.gms.common.api.GoogleApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return status;
    }
}
