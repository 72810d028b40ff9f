// Replacement for SegmentedControl's OnSegmentSelectedListener under selection.SegmentSelectionListener.
package selection;

public interface SegmentSelectionListener<D> {
    void notifyListeners(items.SegmentItem<D> segmentItem, boolean isSelected, boolean itemClicked);
}
