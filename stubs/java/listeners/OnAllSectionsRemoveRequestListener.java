// Replacement for SectionLayout's OnAllSectionsRemoveRequestListener under listeners.OnAllSectionsRemoveRequestListener: may veto removing all.
package listeners;

public interface OnAllSectionsRemoveRequestListener {
    boolean onAllSectionsRemoveRequest();
}
