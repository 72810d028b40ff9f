// Replacement for SegmentedControl's section holder under rows.RowHolder: one grid row as a section.
package rows;

import android.view.View;

import items.SegmentModel;
import sections.SectionAdapter;
import views.SegmentRow;

public class RowHolder<D> extends SectionAdapter.SectionViewHolder<Boolean> {
    public final SegmentRow<SegmentModel<D>> row;

    public RowHolder(SegmentRow<SegmentModel<D>> row) {
        super(row);
        this.row = row;
    }

    /** The section data says whether the row stretches its items over the width. */
    @Override
    public void bind(Boolean stretch) {
        row.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                Boolean.TRUE.equals(stretch) ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
