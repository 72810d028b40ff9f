// Replacement for SegmentedControl's click callback under selection.ItemClickHandler.
package selection;

public interface ItemClickHandler<D> {
    void onItemClicked(items.SegmentItem<D> item);
}
