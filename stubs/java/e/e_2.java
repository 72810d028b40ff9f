// Replacement for androidx.activity.result.ActivityResultRegistry (shrunk to e.e_2; no registry serves it): keeps launchers per activity and delivers their results.
package e;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * launch() asks the contract for an intent; a permission request goes to
 * Activity.requestPermissions, anything else to startActivityForResult. The activity hands the
 * answer back through dispatchResult; it reaches the callback while the owner is started (else it
 * waits until ON_START).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 {
    // Request codes count up by one per register() call from this value; the androidx registry
    // instead draws each code at random from 0x10000 upward.
    private static final int INITIAL_REQUEST_CODE = 0x10000;

    static final class Entry {
        final ActivityResultContract contract;
        final ActivityResultCallback callback;
        boolean started;
        Object pending;
        boolean hasPending;

        Entry(ActivityResultContract contract, ActivityResultCallback callback) {
            this.contract = contract;
            this.callback = callback;
        }
    }

    private final Activity activity;
    private final Map<String, Entry> entries = new HashMap<>();
    private final Map<Integer, String> codeToKey = new HashMap<>();
    private final Map<String, Integer> keyToCode = new HashMap<>();
    private int nextCode = INITIAL_REQUEST_CODE;
    private int nextKey;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    public e_2$c register(LifecycleOwner owner, ActivityResultContract contract, ActivityResultCallback callback) {
        final String key = "activity_rq#" + (nextKey++);
        final Entry entry = new Entry(contract, callback);
        entries.put(key, entry);
        int code = nextCode++;
        codeToKey.put(code, key);
        keyToCode.put(key, code);
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException("LifecycleOwner " + owner + " is attempting to register while current state is "
                    + lifecycle.getCurrentState() + ". LifecycleOwners must call register before they are STARTED.");
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    entry.started = true;
                    if (entry.hasPending) {
                        Object result = entry.pending;
                        entry.pending = null;
                        entry.hasPending = false;
                        entry.callback.onActivityResult(result);
                    }
                } else if (event == Lifecycle.Event.ON_STOP) {
                    entry.started = false;
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    unregister(key);
                }
            }
        });
        return new e_2$c(this, key, contract);
    }

    void launch(String key, ActivityResultContract contract, Object input) {
        Integer code = keyToCode.get(key);
        if (code == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                    + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        final ActivityResultContract.SynchronousResult sync = contract.getSynchronousResult(activity, input);
        if (sync != null) {
            final Entry entry = entries.get(key);
            new Handler(Looper.getMainLooper()).post(() -> deliver(entry, sync.getValue()));
            return;
        }
        Intent intent = contract.createIntent(activity, input);
        if (f.b_2.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] permissions = intent.getStringArrayExtra(f.b_2.EXTRA_PERMISSIONS);
            activity.requestPermissions(permissions == null ? new String[0] : permissions, code);
        } else {
            // ComponentActivity's registry sends an intent-sender request
            // (ACTION_INTENT_SENDER_REQUEST) to startIntentSenderForResult and passes any
            // activity-options extra on; here every intent that is not a permission request goes
            // to startActivityForResult, without options.
            activity.startActivityForResult(intent, code);
        }
    }

    void unregister(String key) {
        entries.remove(key);
        Integer code = keyToCode.remove(key);
        if (code != null) {
            codeToKey.remove(code);
        }
    }

    /** Hands a raw result to the launcher that asked for it; false if the code is not ours. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = codeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        Entry entry = entries.get(key);
        if (entry == null) {
            return false;
        }
        deliver(entry, entry.contract.parseResult(resultCode, data));
        return true;
    }

    /** A permission answer, turned into the result intent the permission contract reads. */
    public boolean dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra(f.b_2.EXTRA_PERMISSIONS, permissions)
                .putExtra(f.b_2.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        return dispatchResult(requestCode, Activity.RESULT_OK, data);
    }

    private void deliver(Entry entry, Object result) {
        if (entry == null) {
            return;
        }
        if (entry.started) {
            entry.callback.onActivityResult(result);
        } else {
            entry.pending = result;
            entry.hasPending = true;
        }
    }
}
