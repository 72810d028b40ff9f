/*
 * Controller state for a section adapter: ordered section holders, the listener delegate, the
 * factory that creates holders, and the attached holder.
 */
package sections;

import controller.ControllerComponent;
import controller.LayoutViewHolder;

import java.util.LinkedList;

public class SectionLayoutController<D> extends ControllerComponent implements RemoveSectionRequestListener<D> {

    public final LinkedList<SectionAdapter.SectionViewHolder<D>> sections;

    public final ListenerDelegate<D> listenerDelegate;

    public SectionAdapter.ViewHolderFactory viewHolderFactory;

    public SectionLayoutController() {
        this.sections = new LinkedList<>();
        this.listenerDelegate = new ListenerDelegate<>();
    }

    @Override
    public final void attachViewHolder(LayoutViewHolder holder) {
        // Any holder other than a SectionItemViewHolder fails the cast; the adapter and inserter
        // rely on this type.
        this.viewHolder = (SectionItemViewHolder) holder;
    }

    public final int getSectionCount() {
        return sections.size();
    }
}
