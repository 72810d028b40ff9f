package navigation.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.h_2;
import androidx.lifecycle.m_2;

import ff.l_2;

import gf.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import we.g_2;
import we.u_2;

public final class DialogVisibilityObserver extends k_2 implements l_2 {
    public final androidx.navigation.fragment.a_2 navigator;
    public final Fragment fragment;
    public final t1.f_2 observer;

    @Override // ff.l_2
    public final Object d(Object obj) {
        m_2 owner = (m_2) obj;
        ArrayList operations = this.navigator.g;
        Fragment fragment = this.fragment;
        boolean found = false;
        // Looks for a pending operation whose tag matches this fragment.
        if (!(operations instanceof Collection) || !operations.isEmpty()) {
            Iterator iterator = operations.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (t8.d_2.f(((g_2) iterator.next()).v, fragment.getTag())) {
                    found = true;
                    break;
                }
            }
        }
        // The observer is attached only when a view owner exists and no matching operation is
        // pending.
        if (owner != null && !found) {
            h_2 lifecycle = this.fragment.getViewLifecycleOwner().getLifecycle();
            h_2.b_2 state = lifecycle.b();
            h_2.b_2 created = h_2.b_2.CREATED;
            // Skips lifecycles below CREATED, since observing a destroyed view lifecycle has no
            // effect.
            if (!(state.compareTo(created) < 0)) {
                lifecycle.a((androidx.lifecycle.l_2) this.navigator.i.d(this.observer));
            }
        }
        return u_2.a;
    }

    public DialogVisibilityObserver(androidx.navigation.fragment.a_2 navigator, Fragment fragment, t1.f_2 observer) {
        super(1);
        this.navigator = navigator;
        this.fragment = fragment;
        this.observer = observer;
    }
}
