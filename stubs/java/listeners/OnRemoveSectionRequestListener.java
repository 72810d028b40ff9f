// Replacement for SectionLayout's OnRemoveSectionRequestListener under listeners.OnRemoveSectionRequestListener (no single-section removal here, so no call).
package listeners;

public interface OnRemoveSectionRequestListener<D> {
}
