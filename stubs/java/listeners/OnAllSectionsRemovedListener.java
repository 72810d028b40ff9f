// Replacement for SectionLayout's OnAllSectionsRemovedListener under listeners.OnAllSectionsRemovedListener.
package listeners;

public interface OnAllSectionsRemovedListener {
    void onAllSectionsRemoved();
}
