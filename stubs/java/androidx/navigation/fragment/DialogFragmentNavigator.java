// Replacement for androidx.navigation.fragment.DialogFragmentNavigator: only the fields the app's fragments read.
package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DialogFragmentNavigator {
    /** Tags of dialogs restored from saved state that have not attached yet. */
    public final Set<String> e = new LinkedHashSet<>();
    /** Dialogs between being shown and being dismissed, by tag. */
    public final Map<String, Fragment> g = new LinkedHashMap<>();
    /** Watches each dialog fragment; a destroyed dialog is no longer in transition. */
    public final LifecycleObserver f = (LifecycleEventObserver) (source, event) -> {
        // Unlike androidx, ON_STOP of a dialog no longer showing pops nothing here.
        if (event == Lifecycle.Event.ON_DESTROY && source instanceof Fragment) {
            g.remove(((Fragment) source).getTag());
        }
    };
}
