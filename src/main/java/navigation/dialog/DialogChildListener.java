package navigation.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.k0_2;
import androidx.navigation.fragment.DialogFragmentNavigator;

import gf.u_2;

public final class DialogChildListener implements k0_2 {
    public final DialogFragmentNavigator navigator;

    public DialogChildListener(DialogFragmentNavigator dialogFragmentNavigator) {
        this.navigator = dialogFragmentNavigator;
    }

    @Override // androidx.fragment.app.k0_2
    public final void a(g0_2 fragmentManager, Fragment fragment) {
        DialogFragmentNavigator dialogFragmentNavigator = this.navigator;
        t8.d_2.m(dialogFragmentNavigator, "this$0");
        t8.d_2.m(fragment, "childFragment");
        if (u_2.a(dialogFragmentNavigator.e).remove(fragment.getTag())) {
            fragment.getLifecycle().a(dialogFragmentNavigator.f);
        }
        u_2.b(dialogFragmentNavigator.g).remove(fragment.getTag());
    }
}
