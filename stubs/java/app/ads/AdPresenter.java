// Replacement for a Google Mobile Ads internal presenter with a display timer.
package app.ads;

import java.util.Timer;

public class AdPresenter {
    public final Timer timer = new Timer("AdPresenter", true);
    public boolean dismissed;

    /** Ends the presentation (run on the main thread). */
    public void dismiss() {
        dismissed = true;
    }
}
