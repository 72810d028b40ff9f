/*
 * Wraps the view that SectionAdapter passes, which is the adapter itself.
 */
package sections;

import android.view.View;

import controller.LayoutViewHolder;

public final class SectionItemViewHolder extends LayoutViewHolder {

    public SectionItemViewHolder(View view) {
        super(view);
    }
}
