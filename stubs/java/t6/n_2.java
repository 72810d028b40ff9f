// Stand-in for the Facebook SDK's app-event logger: accepts events and logs nothing.
package t6;

import android.content.Context;
import android.os.Bundle;

public final class n_2 {
    public final String applicationId;

    public n_2(Context context, String applicationId) {
        this.applicationId = applicationId;
    }

    /** logEvent(name, params): logs nothing. */
    public void d(String eventName, Bundle parameters) {
    }
}
