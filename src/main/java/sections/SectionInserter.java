/*
 * Performs one deferred insertion of a section into a SectionLayoutController at a fixed position.
 * SectionAdapter builds it and runs insertSection only once a holder with a view is attached. The
 * insertion creates a holder through the controller's factory and binds the data. It then puts the
 * holder and its view at the same index in the list and the container, and reports the add through
 * the listener delegate.
 */
package sections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.s0_2;

import controller.LayoutViewHolder;

import java.util.Objects;

public final class SectionInserter {

    public final SectionLayoutController controller;
    public final int position;
    public final Object data;

    public final void insertSection(LayoutViewHolder holder) {
        SectionLayoutController s = controller;
        SectionItemViewHolder itemViewHolder = (SectionItemViewHolder) holder;

        // Without a factory no holder can be made, so insertion fails before touching the list.
        if (s.viewHolderFactory == null) {
            throw new RuntimeException("Section can't be added with null adapter, at first call SectionManager::withAdapter method, and pass non null adapter");
        } else {
            int i = position;
            // Positions from 0 to the section count inclusive are accepted, the count meaning
            // append; with two sections, 3 throws IndexOutOfBoundsException.
            if (i <= s.sections.size() && i >= 0) {
                SectionAdapter.ViewHolderFactory factory = s.viewHolderFactory;
                LayoutViewHolder attached = s.viewHolder;
                LayoutInflater inflater = LayoutInflater.from(attached != null ? attached.view.getContext() : null);
                ViewGroup parent = ((SectionItemViewHolder) s.viewHolder).container;
                Objects.requireNonNull(s.viewHolderFactory);

                SectionAdapter.SectionViewHolder sectionViewHolder = factory.createViewHolder(inflater);
                Objects.requireNonNull(sectionViewHolder);
                Object d = data;
                Objects.requireNonNull(s.viewHolderFactory);
                // Data is stored before bind so the holder already carries it while binding.
                sectionViewHolder.data = d;
                sectionViewHolder.bind(d);
                // The same index in list and container keeps section positions equal to child
                // positions.
                s.sections.add(position, sectionViewHolder);
                itemViewHolder.container.addView(sectionViewHolder.itemView, position);
                int count = s.sections.size();

                for (int j = position + 1; j < count; ++j) {
                    Objects.requireNonNull((SectionAdapter.SectionViewHolder) s.sections.get(j));
                }

                s.listenerDelegate.onAddSection(data, position);
            } else {
                throw new IndexOutOfBoundsException(s0_2.c("SectionManager#insertSectionAtPosition() -> Out of bounds, invalid sectionPosition value, sectionPosition = ",
                        i, ", size() = ").append(s.getSectionCount()).toString());
            }
        }
    }

    public SectionInserter(SectionLayoutController controller, int position, Object data) {
        this.controller = controller;
        this.position = position;
        this.data = data;
    }
}
