/*
 * Lays out items of type D in a grid where each section of the holder's section layout is one row,
 * and tracks which items are selected. addItems fills rows left to right and opens a new section
 * whenever the last row holds columnCount items. It wires every item's model to the shared click
 * handler. The handler keeps the selected list oldest first, caps it at maxSelections by evicting
 * the oldest, and reports each change through the ListenerRegistry. refresh rebuilds the grid from
 * the pending items and re-clicks the last selection.
 */
package grid;

import android.content.Context;
import android.graphics.Color;

import settings.GridConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ControllerComponent<D> extends controller.ControllerComponent<RowViewHolder<D>> {

    public final GridConfig config;
    public LinkedList<items.SegmentItem<D>> selected;
    public final ListenerRegistry<D> listener;
    public final ArrayList<D> pending;
    public final selection.ItemClickHandler<D> handler;

    public ControllerComponent() {
        // By default there are two columns and a single selection, and clicking an already
        // selected item keeps it selected.
        config = new GridConfig();
        config.reselectable = true;
        config.stretchSections = false;
        config.columnCount = 2;
        config.maxSelections = 1;
        selected = new LinkedList<>();
        listener = new ListenerRegistry<>();
        pending = new ArrayList<>();
        handler = new selection.ItemClickHandler<D>() {

            @Override
            public final void onItemClicked(final items.SegmentItem<D> item) {
                listener.onItemClicked(item);
                // Membership uses indexOf, so an item counts as selected when an equal item is
                // already in the list.
                boolean isSelected = (selected.indexOf(item) != -1);
                if (isSelected) {
                    items.SegmentItem<D> sel = selected.get(selected.indexOf(item));
                    // Reselecting keeps the item selected when allowed, otherwise deselects it
                    if (config.reselectable) { sel.setSelected(true); listener.notifyListeners(item, true, true); }
                    else {
                        selected.remove(selected.indexOf(item)); sel.setSelected(false); listener.notifyListeners(item, false, false);
                    }
                }
                else {
                    // An unselected item must pass the registry filter; a rejected click changes
                    // nothing.
                    boolean meetsReq = (listener.filter == null || listener.filter.accepts(item));
                    if (!meetsReq) return;
                    selected.add(item);
                    items.SegmentItem<D> old = null;
                    // Drop the oldest selection once the limit is exceeded
                    if (selected.size() > config.maxSelections) old = selected.remove(0);
                    // With maxSelections 1, clicking B while A is selected makes the list [A, B].
                    // A is then evicted and reported deselected, and B is reported selected.
                    if (old != null) { old.setSelected(false); listener.notifyListeners(old, false, false); }
                    item.setSelected(true); listener.notifyListeners(item, true, false);
                }
            }
        };
    }

    public final void addItems(final List<D> itemsIn) {
        if (itemsIn.size() == 0) return;
        // pending keeps every added item so that refresh can rebuild the grid from it.
        pending.addAll(new ArrayList<>(itemsIn));
        for (D t : itemsIn) {
            // A section opens when none exists or the last row is full. With two columns, the
            // third item starts row 1.
            if (getGridLayout().getSectionCount() == 0 || (getRowAt(getLastIndex()).getItemCount() >= config.columnCount)) getGridLayout().addSection(config.stretchSections);
            views.SegmentRow<items.SegmentModel<D>> row = getRowAt(getLastIndex());
            selection.ItemClickHandler<D> handler = this.handler;
            // Position counts the items in full earlier rows plus those in the last row. For the
            // third item with two columns: 0 + (2 - 1) * 2 = 2.
            int position = getRowAt(getLastIndex()).getItemCount() + ((getGridLayout().getSectionCount() - 1) * config.columnCount);
            int rowIndex = getLastIndex();
            int itemIndex = row.getItemCount();
            // pending already holds the whole batch, so every model in one call gets the same
            // total, not a running count.
            int totalItems = pending.size();
            int gridSize = config.columnCount;
            items.SegmentStyle panelStyle = (items.SegmentStyle) config.style;
            items.SegmentModel<D> model = new items.SegmentModel<>();
            model.item = t;
            model.position = position;
            model.rowIndex = rowIndex;
            model.itemIndex = itemIndex;
            model.totalItems = totalItems;
            model.columnCount = gridSize;
            model.style = panelStyle;
            model.handler = handler;
            row.addItem(model);
            row.requestLayout();
        }
    }

    public final void refresh() {
        // reset empties pending and addItems refills it, so the items must be copied before
        // resetting.
        if (pending.size() == 0) return; ArrayList<D> copy = new ArrayList<>(pending); reset(false);
        // reset(false) leaves the selection list intact, so the last selected item's position is
        // clicked again on the rebuilt rows.
        addItems(copy); items.SegmentItem<D> selected = getLastSelected();
        if (selected != null) selectPosition(selected.model.position);
    }

    public final void reset(final boolean clear) {
        for (int i = 0; i < getGridLayout().getSectionCount(); i++) {
            views.SegmentRow<items.SegmentModel<D>> row = getRowAt(i); row.removeAllItems();
        }
        getGridLayout().removeAllSections();
        pending.clear();
        // With clear false the selection list survives, which refresh relies on.
        if (clear) selected.clear();
    }

    public final void setStyleColor(final int hex) {
        Context _ctx = viewHolder != null ? viewHolder.itemView.getContext() : null;
        items.SegmentStyle panelStyle = new items.SegmentStyle();
        panelStyle.primaryColor = hex;
        panelStyle.borderColor = hex;
        panelStyle.selectedBorderColor = hex;
        Object lock = compat.ContextResources.lock;
        panelStyle.backgroundColor = compat.ContextResources.Colors.getColor(_ctx, android.R.color.transparent);
        // The selected background reuses hex's red, green and blue at alpha 36 of 255, giving a
        // faint tint.
        panelStyle.selectedBackgroundColor = Color.argb(36, Color.red(hex), Color.green(hex), Color.blue(hex));
        panelStyle.pressedAlpha = 196;
        panelStyle.selectedTextColor = compat.ContextResources.Colors.getColor(_ctx, android.R.color.white);
        panelStyle.textColor = hex;
        panelStyle.borderWidth = 1;
        panelStyle.typeface = null;
        // A fresh style replaces the previous one, so stroke width, corner radius and paddings set
        // earlier are dropped; call those setters after this one. Models built earlier keep their
        // reference to the old style object.
        config.style = panelStyle;
    }

    public final void setStrokeWidth(final int size) {

        // config.style must already hold a SegmentStyle, as set by setStyleColor. This setter and
        // the three below change that shared object, which existing models also reference.
        items.SegmentStyle cfg = (items.SegmentStyle) config.style; cfg.strokeWidth = size;
    }

    public final void setCornerRadius(final int radius) {
        items.SegmentStyle cfg = (items.SegmentStyle) config.style;
        cfg.cornerRadius = radius;
    }

    public final void setPaddingStart(final int pad) {
        items.SegmentStyle cfg = (items.SegmentStyle) config.style;
        cfg.paddingStart = pad;
    }

    public final void setPaddingEnd(final int pad) {
        items.SegmentStyle cfg = (items.SegmentStyle) config.style;
        cfg.paddingEnd = pad;
    }

    public final void selectPosition(int index) {
        int rowIndx = 0, colIndx = 0; int cols = config.columnCount;
        // The index maps to row and column by division; index 5 with two columns gives column 1
        // and row 2.
        int colPos = index % cols;
        if (colPos == cols) ++rowIndx;
        rowIndx += (index - colPos) / cols; colIndx = colPos;
        int[] result = {rowIndx, colIndx};
        int row = result[0], col = result[1];
        handler.onItemClicked((items.SegmentItem) getRowAt(row).getItemAt(col));
    }

    public final sections.SectionAdapter<Boolean> getGridLayout() {
        // viewHolder must be a RowViewHolder, or this cast fails.
        return ((RowViewHolder<D>) viewHolder).layout;
    }

    public final views.SegmentRow<items.SegmentModel<D>> getRowAt(int index) {
        return ((rows.RowHolder) getGridLayout().getViewHolder(index)).row;
    }

    /**
     * Returns -1 when the grid has no sections.
     */
    public final int getLastIndex() { return getGridLayout().getSectionCount() - 1; }

    public final items.SegmentItem<D> getLastSelected() {
        // The list is kept oldest first, so the last element is the most recent selection.
        return selected.size() > 0 ? selected.getLast() : null;
    }
}
