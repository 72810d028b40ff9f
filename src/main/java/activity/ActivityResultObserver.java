/*
 * Reacts to an owner's lifecycle events to attach one keyed callback to a ResultRegistry. On start
 * it stores the callback and its contract in the registry's callbacks map. It then delivers any
 * result already parsed for the key, followed by any raw ActivityResult in the pending bundle,
 * which the contract converts. On stop only the callback entry is dropped, so the pending maps are
 * left alone; on destroy the whole key is unregistered.
 */
package activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Keeps the callback registered while the owner is started and delivers pending results to it.
 */
public final class ActivityResultObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final androidx.activity.result.ActivityResultCallback callback;
    public final androidx.activity.result.contract.ActivityResultContract contract;

    public ActivityResultObserver(final ResultRegistry registry, final String key,
                           final androidx.activity.result.ActivityResultCallback callback, final androidx.activity.result.contract.ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        ResultRegistry registry = this.registry;
        String key = this.key;
        androidx.activity.result.ActivityResultCallback callback = this.callback;
        androidx.activity.result.contract.ActivityResultContract contract = this.contract;
        runtime.KotlinIntrinsics.requireParameter(registry, "this$0");
        runtime.KotlinIntrinsics.requireParameter(key, "$key");
        runtime.KotlinIntrinsics.requireParameter(callback, "$callback");
        runtime.KotlinIntrinsics.requireParameter(contract, "$contract");
        if (Lifecycle.Event.ON_START == event) {
            registry.callbacks.put(key, new ResultRegistry.CallbackEntry<>(callback, contract));
            if (registry.parsedPendingResults.containsKey(key)) {
                Object result = registry.parsedPendingResults.get(key);
                // The parsed result is removed before the callback runs, so a later ON_START
                // cannot deliver it a second time.
                registry.parsedPendingResults.remove(key); callback.onActivityResult(result);
            }
            // One key can have both a parsed and a raw pending result; both reach the callback,
            // parsed first. The raw one is removed from the bundle before parseResult turns its
            // code and Intent into the contract's output type.
            ActivityResult pendingResult = compat.Bundles
                    .getParcelable(registry.pendingResults,
                            key, ActivityResult.class); if (pendingResult != null) {
                registry.pendingResults.remove(key);
                callback.onActivityResult(contract.parseResult(pendingResult.resultCode, pendingResult.data)); }
        } else if (Lifecycle.Event.ON_STOP == event) { registry.callbacks.remove(key); } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key);
        }
    }
}
