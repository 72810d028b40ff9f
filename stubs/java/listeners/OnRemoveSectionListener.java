// Replacement for SectionLayout's OnRemoveSectionListener under listeners.OnRemoveSectionListener (the app's copy removes single sections nowhere, so it declares no call).
package listeners;

public interface OnRemoveSectionListener {
}
