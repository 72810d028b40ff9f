/*
 * Sets the mirroring screen's stop button label from the shared screen-mirror singleton: the stop
 * text while its imageSent flag is true, and the start text otherwise. It touches a view, so it
 * has to run on the UI thread.
 */
package app.dialog;

import app.prefs.ScreenMirror;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.MirroringActivity;

public final class MirroringButtonUpdater implements Runnable {
    public final MirroringActivity activity;

    public MirroringButtonUpdater(MirroringActivity mirroringActivity) {
        this.activity = mirroringActivity;
    }

    @Override
    public final void run() {
        if (ScreenMirror.getInstance().imageSent) {
            MirroringActivity mirroringActivity = this.activity;
            mirroringActivity.stopButton.setText((CharSequence)mirroringActivity.getString(R.string.stop));
        } else {
            MirroringActivity mirroringActivity = this.activity;
            mirroringActivity.stopButton.setText((CharSequence)mirroringActivity.getString(R.string.start));
        }
    }
}
