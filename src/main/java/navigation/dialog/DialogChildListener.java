/*
 * When the fragment manager reports a child fragment, the dialog navigator's lifecycle observer f
 * is added to it if its tag was waiting in e, and its tag is removed from g in every case.
 */
package navigation.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k0_2;
import androidx.navigation.fragment.DialogFragmentNavigator;

import gf.u_2;

public final class DialogChildListener implements k0_2 {
    public final DialogFragmentNavigator navigator;

    public DialogChildListener(DialogFragmentNavigator dialogFragmentNavigator) {
        this.navigator = dialogFragmentNavigator;
    }

    @Override // androidx.fragment.app.k0_2
    public final void a(FragmentManager fragmentManager, Fragment fragment) {
        DialogFragmentNavigator dialogFragmentNavigator = this.navigator;
        runtime.KotlinIntrinsics.checkNotNullParameter(dialogFragmentNavigator, "this$0");
        runtime.KotlinIntrinsics.checkNotNullParameter(fragment, "childFragment");
        // The observer is attached only when the tag was in e, so a fragment not waiting there
        // gets no observer, but its tag still leaves g.
        if (u_2.a(dialogFragmentNavigator.e).remove(fragment.getTag())) {
            fragment.getLifecycle().a(dialogFragmentNavigator.f);
        }
        u_2.b(dialogFragmentNavigator.g).remove(fragment.getTag());
    }
}
