package com.obnetix.tvremoteforall.activities;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.obnetix.tvremoteforall.R;

import app.dialog.MirroringButtonUpdater;
import app.prefs.ScreenMirror;
import base.BaseActivity;
import streaming.mirror.ScreenCaptureService;

/**
 * Mirrors the phone's screen to the connected TV. Start asks the system for the screen-capture
 * grant and starts {@link ScreenCaptureService} with it (extras "RESULT_CODE" and "DATA", as the
 * service reads them); Stop stops the service. The button follows the service's state
 * ({@code ScreenMirror.imageSent}) through {@link MirroringButtonUpdater}.
 */
public final class MirroringActivity extends BaseActivity {
    /**
     * Matched in onActivityResult; results for any other request are ignored.
     */
    public static final int REQUEST_SCREEN_CAPTURE = 1001;
    private static final long REFRESH_MS = 500;

    public Button stopButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Touched only on the main thread. It stops the refresher from rescheduling itself once the
     * screen is paused.
     */
    private boolean resumed;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            new MirroringButtonUpdater(MirroringActivity.this).run();
            if (resumed) {
                // Reposts itself every 500 ms while resumed, so the button follows the service
                // even when mirroring stops on its own.
                handler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirroring);
        stopButton = findViewById(R.id.stopButton);
        // The button acts on the service's current state: it stops while frames are being sent and
        // asks for the grant otherwise.
        stopButton.setOnClickListener(v -> {
            if (ScreenMirror.getInstance().imageSent) {
                stopMirroring();
            } else {
                requestCapture();
            }
        });
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // One update right away, before onResume starts the periodic refresh.
        handler.post(new MirroringButtonUpdater(this));
    }

    /** Asks the system for the screen-capture grant; the answer comes to onActivityResult. */
    public void requestCapture() {
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
    }

    /** Starts the capture service with the grant the system gave. */
    public void startMirroring(int resultCode, Intent data) {
        Intent service = new Intent(this, ScreenCaptureService.class);
        service.putExtra("RESULT_CODE", resultCode);
        service.putExtra("DATA", data);
        // From Android O a service started this way must be a foreground one, so the service has
        // to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
        handler.post(new MirroringButtonUpdater(this));
    }

    public void stopMirroring() {
        stopService(new Intent(this, ScreenCaptureService.class));
        handler.post(new MirroringButtonUpdater(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused grant comes back as a non-OK result or null data, and then nothing starts.
        if (requestCode == REQUEST_SCREEN_CAPTURE && resultCode == RESULT_OK && data != null) {
            startMirroring(resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Removing first keeps a single refresher chain when onResume runs again without an
        // onPause.
        handler.removeCallbacks(refresher);
        handler.post(refresher);
    }

    @Override
    public void onPause() {
        // Cleared and removed before super.onPause, so no refresh runs while the screen is paused.
        resumed = false;
        handler.removeCallbacks(refresher);
        super.onPause();
    }
}
