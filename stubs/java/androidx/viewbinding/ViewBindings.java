// Replacement for androidx.viewbinding.ViewBindings (no registry serves it here): only the members the app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Looks up a view among the descendants of a binding's root, as the generated bindings do. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first descendant of {@code rootView} (not the root itself) whose id is {@code id},
     * searching each direct child's subtree in order; null when the root has no children or none
     * of them holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
