// Replacement for com.facebook.internal.FacebookDialogFragment under app.auth.ui.DialogHostFragment: hands a dialog's result to its activity.
package app.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import sdk.SdkError;

public class DialogHostFragment extends Fragment {
    /** The companion's tag constant (FacebookDialogFragment.TAG's slot); carries no meaning here. */
    public static final int MARKER = 0;

    /** Sets the activity's result (OK with the values, or canceled on error) and finishes it. */
    public void deliverResult(Bundle values, SdkError error) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        if (values != null) {
            data.putExtras(values);
        }
        if (error != null) {
            data.putExtra("error_message", error.getMessage());
        }
        activity.setResult(error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
