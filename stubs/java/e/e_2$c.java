// Replacement for the launcher of androidx.activity.result.ActivityResultRegistry (shrunk to e.e_2$c; no registry serves it): starts its contract on the activity.
package e;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2$c extends ActivityResultLauncher {
    final e_2 registry;
    final String key;
    final ActivityResultContract contract;

    e_2$c(e_2 registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public void launch(Object input) {
        registry.launch(key, contract, input);
    }

    /** launch(input) as the shrunk callers spell it. */
    public void a(Object input) {
        launch(input);
    }

    @Override
    public void unregister() {
        registry.unregister(key);
    }

    @Override
    public ActivityResultContract getContract() {
        return contract;
    }
}
