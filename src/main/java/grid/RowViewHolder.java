package grid;

import android.view.View;
import android.widget.LinearLayout;

public final class RowViewHolder<D> extends base.BaseHolder {

    public final sections.SectionAdapter<D> layout;

    public RowViewHolder(View itemView) {
        super(itemView);
        // The container's first child must be the section layout. Rows are stacked vertically.
        layout = (sections.SectionAdapter<D>) container.getChildAt(0);
        layout.setOrientation(LinearLayout.VERTICAL);
    }
}
