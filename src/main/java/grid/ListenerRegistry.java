/*
 * Fans selection changes out to a list of listeners and applies an optional filter.
 * notifyListeners does nothing when the list is null or empty, and onItemClicked has an empty
 * body.
 */
package grid;

import java.util.List;

public final class ListenerRegistry<D> implements selection.ItemClickHandler<D>, selection.SegmentSelectionListener<D>, selection.SelectionFilter<D> {

    public List<selection.SegmentSelectionListener<D>> listeners;
    public selection.SelectionFilter<D> filter;

    @Override
    public final void onItemClicked(final items.SegmentItem<D> item) {
    }

    @Override
    public final void notifyListeners(final items.SegmentItem<D> segmentItem, final boolean isSelected, final boolean itemClicked) {
        if (listeners != null && listeners.size() != 0) {
            for (selection.SegmentSelectionListener<D> listener : listeners) {
                listener.notifyListeners(segmentItem, isSelected, itemClicked);
            }
        }
    }

    public final boolean accepts(final items.SegmentItem<D> item) {
        // With no filter every item is accepted; otherwise the answer comes entirely from the
        // filter.
        return filter == null || filter.accepts(item);
    }
}
