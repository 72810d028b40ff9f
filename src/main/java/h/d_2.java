package h;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import base.BaseActivity;

/**
 * Base of the screens that ask for activity results (CastTvActivity): the app's base activity
 * plus {@link #t}, its name for {@code registerForActivityResult}. Launchers must be registered
 * before the screen is started, so callers create them in field initialisers.
 */
public class d_2 extends BaseActivity {

    /**
     * Forwards unchanged, so the rule of registerForActivityResult holds: calling it once the
     * activity is STARTED throws IllegalStateException.
     */
    public final <I, O> ActivityResultLauncher<I> t(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }
}
