// Replacement for SegmentedControl's row view under views.SegmentRow: a horizontal row of segments made from their models.
package views;

import android.content.Context;
import android.widget.LinearLayout;

import items.SegmentItem;
import items.SegmentModel;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SegmentRow<T extends SegmentModel<?>> extends LinearLayout {
    public SegmentRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public int getItemCount() {
        return getChildCount();
    }

    public void addItem(T model) {
        addView(new SegmentItem(getContext(), model), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public SegmentItem getItemAt(int index) {
        return (SegmentItem) getChildAt(index);
    }

    public void removeAllItems() {
        removeAllViews();
    }
}
