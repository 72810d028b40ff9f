package app.cast;

import com.google.android.gms.common.api.Status;

import app.cast.z_2;

public class StatusResultImpl extends z_2 {
    public StatusResultImpl(v9.e_2 apiClient) {
        super(apiClient);
    }

    @Override
    public final v9.i_2 d(Status status) {
        // The status itself is the failure result.
        return status;
    }
}
