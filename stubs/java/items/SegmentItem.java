// Replacement for SegmentedControl's SegmentViewHolder under items.SegmentItem: one tappable segment showing its item.
package items;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentItem<D> extends TextView {
    public final SegmentModel<D> model;

    public SegmentItem(Context context, SegmentModel<D> model) {
        super(context);
        this.model = model;
        setText(String.valueOf(model.item));
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (this.model.handler != null) this.model.handler.onItemClicked(this);
        });
        applyStyle(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyStyle(selected);
    }

    private void applyStyle(boolean selected) {
        SegmentStyle style = model == null ? null : model.style;
        if (style == null) return;
        GradientDrawable background = new GradientDrawable();
        background.setColor(selected ? style.selectedBackgroundColor : style.backgroundColor);
        background.setStroke(Math.max(style.strokeWidth, style.borderWidth), selected ? style.selectedBorderColor : style.borderColor);
        background.setCornerRadius(style.cornerRadius);
        setBackground(background);
        setTextColor(selected ? style.selectedTextColor : style.textColor);
        if (style.typeface != null) setTypeface(style.typeface);
        setPaddingRelative(style.paddingStart, getPaddingTop(), style.paddingEnd, getPaddingBottom());
    }
}
