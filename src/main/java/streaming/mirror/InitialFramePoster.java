/*
 * Shows the current frame URL once, without touching the counter, so the mirror gets frame 0
 * before the poller starts counting from 1.
 */
package streaming.mirror;

import app.prefs.ScreenMirror;

public final class InitialFramePoster implements Runnable {
    public final ScreenCaptureService service;

    @Override
    public final void run() {
        ScreenMirror.getInstance().showImage("http://" + service.host + ":8085/" + service.streamToken + "_" + service.frameCounter + ".jpg");
    }

    public InitialFramePoster(ScreenCaptureService service) {
        this.service = service;
    }
}
