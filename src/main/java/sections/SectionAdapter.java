/*
 * Hosts a list of section views inside the container of its attached item view holder. Each public
 * call casts the controller component to SectionLayoutController and works on that controller's
 * sections list, listener delegate and view holder. The list and the container's children are kept
 * in the same order. Adding first asks the add-request listener and then inserts through
 * SectionInserter. Removing all asks the remove-request listener, empties the container and the
 * list, then notifies.
 */
package sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import controller.ControllerComponent;
import controller.LayoutViewHolder;

import layout.ControllerLayout;

import listeners.OnAddSectionListener;
import listeners.OnAddSectionRequestListener;
import listeners.OnAllSectionsRemoveRequestListener;
import listeners.OnAllSectionsRemovedListener;
import listeners.OnRemoveSectionListener;
import listeners.OnRemoveSectionRequestListener;

public class SectionAdapter<D> extends ControllerLayout {

    /**
     * Appends data as a new section and returns the controller. The position is the container's
     * current child count, or 0 while no holder is attached. The request listener is asked even
     * then, but nothing is inserted unless both the holder and its view exist. For example, with
     * three section views attached, the listener is asked about position 3 and, if it approves,
     * the section lands at index 3.
     */
    public final RemoveSectionRequestListener<D> addSection(D data) {
        int position;
        SectionLayoutController s = (SectionLayoutController) this.getControllerComponent();
        LayoutViewHolder attachedHolder = s.viewHolder;
        if (attachedHolder != null) {
            position = ((SectionItemViewHolder) attachedHolder).container.getChildCount();
        } else {
            position = 0;
        }

        int position2 = position;
        // Proceeds unless a request listener is set and returns false. The inserter checks the
        // position against the sections list, so a container with more children than sections
        // makes insertion throw IndexOutOfBoundsException.
        if (!(s.listenerDelegate.addSectionRequestListener != null &&
                !s.listenerDelegate.addSectionRequestListener.onAddSectionRequest(data, position2))) {
            SectionInserter insert = new SectionInserter(s, position2, data);
            LayoutViewHolder holder = s.viewHolder;
            if (holder != null) {
                if (holder.view != null) {
                    insert.insertSection(holder);
                }
            }
        }

        return s;
    }

    /**
     * Valid indices run from 0 to the section count minus 1, so with two sections, index 2 throws
     * IndexOutOfBoundsException.
     */
    public final SectionViewHolder<D> getViewHolder(int sectionPosition) {
        SectionLayoutController s = (SectionLayoutController) this.getControllerComponent();
        int i = sectionPosition;
        if (i < s.sections.size() && i >= 0) {
            return (SectionViewHolder) s.sections.get(i);
        } else {
            throw new IndexOutOfBoundsException("SectionLayoutViewControllerComponent#getViewHolderForAdapterPosition -> Out of bounds, invalid sectionPosition value, sectionPosition = " + sectionPosition + ", size() = " + s.getSectionCount());
        }
    }

    public final int getSectionCount() {
        return ((SectionLayoutController) this.getControllerComponent()).getSectionCount();
    }

    /**
     * Does nothing, and asks no listener, unless a holder with a view is attached. A false answer
     * from the request listener leaves everything in place. Views and list are cleared before the
     * removed listener runs, so it sees zero sections. Returns the controller.
     */
    public final RemoveSectionRequestListener<D> removeAllSections() {
        SectionLayoutController s = (SectionLayoutController) this.getControllerComponent();
        LayoutViewHolder itemHolder = s.viewHolder;
        if (itemHolder != null) {
            if (itemHolder.view != null) {
                SectionItemViewHolder itemVH = (SectionItemViewHolder) itemHolder;
                if (!(s.listenerDelegate.allSectionsRemoveRequestListener != null && !s.listenerDelegate.allSectionsRemoveRequestListener.onAllSectionsRemoveRequest())) {
                    itemVH.container.removeAllViews();
                    s.sections.clear();
                    if (s.listenerDelegate.allSectionsRemovedListener != null) {
                        s.listenerDelegate.allSectionsRemovedListener.onAllSectionsRemoved();
                    }
                }
            }
        }

        return s;
    }

    public SectionAdapter(Context context) {
        super(context);
    }

    @Override
    public final LayoutViewHolder onCreateViewHolder(LayoutInflater layoutInflater) {
        return new SectionItemViewHolder(this);
    }

    /**
     * One section: SectionInserter stores data here, then calls bind with the same value and adds
     * itemView to the container.
     */
    public abstract static class SectionViewHolder<D> {

        public D data;


        public final View itemView;

        public abstract void bind(D data);

        public SectionViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * SectionInserter calls createViewHolder with an inflater built from the attached view's
     * context and rejects a null result.
     */
    public abstract static class ViewHolderFactory<D, VH extends SectionViewHolder<D>> {
        public abstract SectionViewHolder createViewHolder(LayoutInflater inflater);
    }

    @Override
    public ControllerComponent createControllerComponent() {
        return this.createController();
    }

    /**
     * A fresh controller has no sections, no factory and no listeners.
     */
    public SectionLayoutController<D> createController() {
        return new SectionLayoutController<>();
    }

    public OnAddSectionListener<D> getOnAddSectionListener() {
        return ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.addSectionListener;
    }

    public OnAddSectionRequestListener<D> getOnAddSectionRequestListener() {
        return ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.addSectionRequestListener;
    }

    public OnAllSectionsRemoveRequestListener getOnAllSectionsRemoveRequestListener() {
        return ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.allSectionsRemoveRequestListener;
    }

    public OnAllSectionsRemovedListener getOnAllSectionsRemovedListener() {
        return ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.allSectionsRemovedListener;
    }

    public OnRemoveSectionListener getOnRemoveSectionListener() {
        return ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.removeSectionListener;
    }

    public OnRemoveSectionRequestListener<D> getOnRemoveSectionRequestListener() {
        return ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.removeSectionRequestListener;
    }

    /**
     * Each setter stores into the controller's delegate and replaces any earlier listener. Passing
     * null removes it, after which requests are approved and notifications are skipped.
     */
    public void setOnAddSectionListener(OnAddSectionListener<D> addSectionListener) {
        ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.addSectionListener = addSectionListener;
    }

    public void setOnAddSectionRequestListener(OnAddSectionRequestListener<D> addSectionRequestListener) {
        ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.addSectionRequestListener = addSectionRequestListener;
    }

    public void setOnAllSectionsRemoveRequestListener(OnAllSectionsRemoveRequestListener allSectionsRemoveRequestListener) {
        ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.allSectionsRemoveRequestListener = allSectionsRemoveRequestListener;
    }

    public void setOnAllSectionsRemovedListener(OnAllSectionsRemovedListener allSectionsRemovedListener) {
        ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.allSectionsRemovedListener = allSectionsRemovedListener;
    }

    public void setOnRemoveSectionListener(OnRemoveSectionListener removeSectionListener) {
        ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.removeSectionListener = removeSectionListener;
    }

    public void setOnRemoveSectionRequestListener(OnRemoveSectionRequestListener<D> removeSectionRequestListener) {
        ((SectionLayoutController) this.getControllerComponent()).listenerDelegate.removeSectionRequestListener = removeSectionRequestListener;
    }
}
