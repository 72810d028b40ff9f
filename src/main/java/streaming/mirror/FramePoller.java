/*
 * Starts the frame timer and stores it in the service so onDestroy can cancel it. Every 200 ms it
 * increments the frame counter, then shows the URL for that frame.
 */
package streaming.mirror;

import android.os.CountDownTimer;

import app.prefs.ScreenMirror;

public final class FramePoller implements Runnable {
    public final ScreenCaptureService service;

    public FramePoller(ScreenCaptureService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.frameTimer = (new CountDownTimer(Long.MAX_VALUE, 200L) {
            @Override
            public void onTick(long p0) {
                service.frameCounter = service.frameCounter + 1;
                // For example, counter 3 and token abcdef give <host>:8085/abcdef_3.jpg.
                ScreenMirror.getInstance().showImage("http://" + service.host + ":8085/" + service.streamToken + "_" + service.frameCounter + ".jpg");
            }

            @Override
            public void onFinish() {
                // Restarting in onFinish keeps polling going even past the Long.MAX_VALUE span.
                this.start();
            }
        }).start();
    }
}
