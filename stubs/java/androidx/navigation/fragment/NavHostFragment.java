// Replacement for androidx.navigation.fragment.NavHostFragment: the graph id it saves.
package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;

public class NavHostFragment extends Fragment {
    /** Resource id of the navigation graph, 0 when none was set. */
    public int x;
}
