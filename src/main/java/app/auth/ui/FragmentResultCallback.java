/*
 * Ends the owning fragment's activity with a result, copying the dialog's values into the result
 * Intent; the error argument is ignored.
 */
package app.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import runtime.KotlinIntrinsics;
import sdk.SdkError;

public final class FragmentResultCallback implements AuthDialog.OnCompleteListener {
    public final DialogHostFragment owner;

    public FragmentResultCallback(DialogHostFragment nOwner) {
        owner = nOwner;
    }

    @Override
    public final void onResult(Bundle values, SdkError error) {
        Fragment fragment = owner;
        int marker = DialogHostFragment.MARKER;
        KotlinIntrinsics.checkParameterNotNull(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // If the fragment has no activity, the result is dropped and nothing is finished.
        if (activity != null) {
            Intent intent = new Intent();
            if (values == null) {
                // A null bundle becomes an empty one, so the Intent always carries an extras
                // bundle.
                values = new Bundle();
            }
            intent.putExtras(values);
            // -1 is Activity.RESULT_OK, so the caller sees success even when an error was passed
            // in.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
