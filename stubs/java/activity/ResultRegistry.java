// Replacement for androidx.activity.result.ActivityResultRegistry under its renamed name activity.ResultRegistry: only the members the app calls.
package activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

public abstract class ResultRegistry {
    /** Callbacks of started owners, by key. */
    public final Map<String, CallbackEntry<?>> callbacks = new HashMap<>();
    /** Results already parsed that wait for their owner to start. */
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    /** Raw results (ActivityResult parcelables) that wait for their owner to start. */
    public final Bundle pendingResults = new Bundle();

    /** Forgets the key and any result still waiting for it. */
    public final void unregister(String key) {
        // Unlike androidx, this does not release the key's request code or its lifecycle observer.
        callbacks.remove(key);
        parsedPendingResults.remove(key);
        pendingResults.remove(key);
    }

    public static final class CallbackEntry<O> {
        public final ActivityResultCallback<O> callback;
        public final ActivityResultContract<?, O> contract;

        public CallbackEntry(ActivityResultCallback<O> callback, ActivityResultContract<?, O> contract) {
            this.callback = callback;
            this.contract = contract;
        }
    }
}
