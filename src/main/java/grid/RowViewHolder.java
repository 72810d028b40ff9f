/*
 * Wraps the container's first child as a section layout and stacks its sections vertically.
 */
package grid;

import android.view.View;
import android.widget.LinearLayout;

public final class RowViewHolder<D> extends controller.LayoutViewHolder {

    public final sections.SectionAdapter<Boolean> layout;

    public RowViewHolder(View itemView) {
        super(itemView);
        // The container's first child must be a SectionAdapter, or this cast fails.
        layout = (sections.SectionAdapter<Boolean>) container.getChildAt(0);
        layout.setOrientation(LinearLayout.VERTICAL);
    }
}
