// Replacement for androidx.savedstate.SavedStateRegistry under its renamed name a_2: its provider interface.
package androidx.savedstate;

import android.os.Bundle;

public class a_2 {
    /** Gives the state to save (SavedStateProvider.saveState). */
    public interface b_2 {
        Bundle a();
    }
}
