/*
 * Callback that takes a possibly null LifecycleOwner and looks in navigator.g for an entry whose v
 * equals the fragment's tag. When there is no such entry and the owner is non-null, it registers
 * the observer that navigator.i builds from the stored observer on the fragment's view lifecycle,
 * but only once that lifecycle has reached CREATED. It returns NoValue.INSTANCE whatever happens.
 */
package navigation.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ff.l_2;

import functions.ArityLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import we.g_2;
import we.NoValue;

public final class DialogVisibilityObserver extends ArityLambda implements l_2 {
    public final androidx.navigation.fragment.a_2 navigator;
    public final Fragment fragment;
    public final t1.f_2 observer;

    @Override // ff.l_2
    public final Object d(Object obj) {
        LifecycleOwner owner = (LifecycleOwner) obj;
        ArrayList operations = this.navigator.g;
        Fragment fragment = this.fragment;
        boolean found = false;
        // An empty list skips the scan and leaves found false; Objects.equals lets a null tag
        // match a null v.
        if (!(operations instanceof Collection) || !operations.isEmpty()) {
            Iterator iterator = operations.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (java.util.Objects.equals(((g_2) iterator.next()).v, fragment.getTag())) {
                    found = true;
                    break;
                }
            }
        }
        if (owner != null && !found) {
            Lifecycle lifecycle = this.fragment.getViewLifecycleOwner().getLifecycle();
            Lifecycle.State state = lifecycle.getCurrentState();
            Lifecycle.State created = Lifecycle.State.CREATED;
            // Lifecycle.State compares by enum order, so DESTROYED and INITIALIZED fall below
            // CREATED and skip registration.
            if (!(state.compareTo(created) < 0)) {
                lifecycle.a((LifecycleObserver) this.navigator.i.d(this.observer));
            }
        }
        return NoValue.INSTANCE;
    }

    public DialogVisibilityObserver(androidx.navigation.fragment.a_2 navigator, Fragment fragment, t1.f_2 observer) {
        // Declares an arity of one, matching the single LifecycleOwner argument of d.
        super(1);
        this.navigator = navigator;
        this.fragment = fragment;
        this.observer = observer;
    }
}
