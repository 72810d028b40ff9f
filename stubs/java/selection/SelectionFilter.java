// Replacement for SegmentedControl's OnSegmentSelectRequestListener under selection.SelectionFilter: may refuse a selection.
package selection;

public interface SelectionFilter<D> {
    boolean accepts(items.SegmentItem<D> item);
}
