// Replacement for SegmentedControl's segment data under items.SegmentModel: an item and where it sits.
package items;

public class SegmentModel<D> {
    public D item;
    public int position;
    public int rowIndex;
    public int itemIndex;
    public int totalItems;
    public int columnCount;
    public SegmentStyle style;
    public selection.ItemClickHandler<D> handler;
}
