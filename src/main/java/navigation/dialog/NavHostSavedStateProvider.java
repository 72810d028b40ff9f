/*
 * Supplies the state saved for a NavHostFragment: a bundle holding its x value under the graphId
 * key, or Bundle.EMPTY when x is zero.
 */
package navigation.dialog;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import we.g_2;

public final class NavHostSavedStateProvider implements androidx.savedstate.a_2.b_2 {
    public final NavHostFragment host;

    @Override // androidx.savedstate.a_2.b_2
    public final Bundle a() {
        Bundle bundle;
        NavHostFragment navHostFragment = this.host;
        runtime.KotlinIntrinsics.checkNotNullParameter(navHostFragment, "this$0");
        int graphId = navHostFragment.x;
        // Any non-zero x is stored, negative values included; x = 0 saves nothing and returns the
        // shared empty Bundle.
        if (graphId != 0) {
            bundle = o0.d_2.a(new g_2[]{new g_2("android-support-nav:fragment:graphId", Integer.valueOf(graphId))});
        } else {
            bundle = Bundle.EMPTY;
            runtime.KotlinIntrinsics.checkExpressionNotNull(bundle, "{\n                    Bu\u2026e.EMPTY\n                }");
        }
        return bundle;
    }

    public NavHostSavedStateProvider(NavHostFragment host) {
        this.host = host;
    }
}
