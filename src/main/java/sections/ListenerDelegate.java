/*
 * Holds optional section listeners, any of which may be null, and forwards events to them. Request
 * methods return true when no listener is set or the listener agrees, so only an explicit false
 * vetoes. Notification methods do nothing when their listener is unset. SectionLayoutController
 * owns one instance, and SectionAdapter reads and writes its fields directly.
 */
package sections;

import listeners.OnAddSectionListener;
import listeners.OnAddSectionRequestListener;
import listeners.OnAllSectionsRemoveRequestListener;
import listeners.OnAllSectionsRemovedListener;
import listeners.OnRemoveSectionListener;
import listeners.OnRemoveSectionRequestListener;

public final class ListenerDelegate<D> implements OnAddSectionListener<D>, OnRemoveSectionListener, OnAddSectionRequestListener<D>, OnRemoveSectionRequestListener<D>, OnAllSectionsRemovedListener, OnAllSectionsRemoveRequestListener {

    public OnAddSectionListener<D> addSectionListener;


    public OnRemoveSectionListener removeSectionListener;


    public OnAddSectionRequestListener<D> addSectionRequestListener;


    public OnRemoveSectionRequestListener<D> removeSectionRequestListener;


    public OnAllSectionsRemovedListener allSectionsRemovedListener;


    public OnAllSectionsRemoveRequestListener allSectionsRemoveRequestListener;

    /**
     * With no add-request listener, a request for position 0 returns true; with a listener that
     * answers false, it returns false.
     */
    public final boolean onAddSectionRequest(D data, int sectionPosition) {
        if (addSectionRequestListener != null &&
                !addSectionRequestListener.onAddSectionRequest(data, sectionPosition)) {
            return false;
        }
        return true;
    }

    public final boolean onAllSectionsRemoveRequest() {
        if (allSectionsRemoveRequestListener != null &&
                !allSectionsRemoveRequestListener.onAllSectionsRemoveRequest()) {
            return false;
        }
        return true;
    }

    public final void onAllSectionsRemoved() {
        if (allSectionsRemovedListener != null) {
            allSectionsRemovedListener.onAllSectionsRemoved();
        }
    }

    /**
     * SectionInserter calls this only after the section is in both the list and the container.
     */
    public final void onAddSection(D data, int position) {
        if (addSectionListener != null) {
            addSectionListener.onAddSection(data, position);
        }
    }
}
