// Replacement for SectionLayout's OnAddSectionRequestListener under listeners.OnAddSectionRequestListener: may veto an insertion.
package listeners;

public interface OnAddSectionRequestListener<D> {
    boolean onAddSectionRequest(D data, int sectionPosition);
}
