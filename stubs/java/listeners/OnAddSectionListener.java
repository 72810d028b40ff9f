// Replacement for SectionLayout's OnAddSectionListener under listeners.OnAddSectionListener: told after a section is added.
package listeners;

public interface OnAddSectionListener<D> {
    void onAddSection(D data, int position);
}
