// Replacement for androidx.navigation.fragment.FragmentNavigator under its renamed name a_2: pending operations and the view observer factory.
package androidx.navigation.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;

public class a_2 {
    /** Operations not yet finished: pairs of (fragment tag, is a pop). */
    public final ArrayList<we.g_2> g = new ArrayList<>();
    /** Makes the observer for an entry's fragment view: once the view is destroyed its operation is done. */
    public final ff.l_2<t1.f_2, LifecycleObserver> i = entry -> (LifecycleEventObserver) (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            g.removeIf(op -> entry.a.equals(op.v));
        }
    };
}
