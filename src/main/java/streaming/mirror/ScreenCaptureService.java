/*
 * Mirrors the screen from a foreground service: a media projection draws into a virtual display
 * backed by an ImageReader. Each frame arrives on a background handler thread, is JPEG-compressed
 * and goes to a JpegHandler when isRoku() holds, or else to an MjpegStream served by a
 * ConnectionServer. onCreate runs first: it posts the notification, starts the handler thread and
 * enables an orientation listener that later rebuilds the reader and display. onStartCommand
 * builds the projection, reader, display and server, and onDestroy tears them down along the same
 * branches. Capture size lives in static fields shared by sizing, listener and frame code.
 */
package streaming.mirror;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.MainActivity;

import app.prefs.ScreenMirror;

import h0.p_2;

import net.server.ConnectionServer;
import net.server.JpegHandler;
import net.server.MjpegStream;
import net.server.StreamPageWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.security.SecureRandom;
import java.util.logging.Level;

import mh.e_2;

import network.NetworkUtils;

public final class ScreenCaptureService extends Service implements ImageReader.OnImageAvailableListener {
    /**
     * Static, so it is shared by every instance. It is written by updateCaptureSize and by
     * onImageAvailable, and stays 0 until the first size update.
     */
    public static int captureHeight = 0;
    public static int captureWidth = 0;
    public OrientationEventListener orientationListener;
    /**
     * Created by FramePoller on the main thread and cancelled in onDestroy only on the isRoku()
     * path.
     */
    public CountDownTimer frameTimer;
    /**
     * This device's IP, used in frame URLs; set only on the isRoku() path.
     */
    public String host;
    public Handler handler;
    public HandlerThread handlerThread;
    public ImageReader imageReader;
    public MediaProjection mediaProjection;
    public ConnectionServer httpServer;
    public JpegHandler streamServer;
    public MjpegStream mjpegStream;
    public int screenDensity;
    /**
     * Six random lowercase letters that prefix each frame file name: token abcdef with counter 3
     * gives abcdef_3.jpg.
     */
    public String streamToken;
    public VirtualDisplay virtualDisplay;
    /**
     * onCreate deletes any channel with this id before recreating it, because re-creating an
     * existing channel would not change its settings.
     */
    public String channelId = "com.example.universalremote.services.StreamingServiceChannel";
    /**
     * Last quarter-turn index, 0 to 3, seen by the orientation listener.
     */
    public int rotation = 0;
    /**
     * Reset to 0 at each projection start on the isRoku() path and incremented by FramePoller
     * before each URL is built.
     */
    public int frameCounter = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The thread is started only after the
        // service has gone foreground.
        this.handlerThread = new HandlerThread("BitmapCapture", 10);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Any failure while listing or deleting channels is ignored so the service still starts.
        try {
            for (NotificationChannel notificationChannel : mNotificationManager.getNotificationChannels()) {
                if (notificationChannel.getId().equals(channelId)) {
                    mNotificationManager.deleteNotificationChannel(channelId);
                }
            }
        } catch (Exception ignored) {
        }

        // Importance 0 equals NotificationManager.IMPORTANCE_NONE.
        NotificationChannel mNotificationChannel = new NotificationChannel(channelId, "Screen Mirroring", 0);
        mNotificationChannel.enableLights(false);
        mNotificationChannel.setVibrationPattern(new long[]{0});
        mNotificationChannel.enableVibration(false);
        mNotificationChannel.setShowBadge(false);
        mNotificationChannel.setSound(null, null);
        mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mNotificationManager.createNotificationChannel(mNotificationChannel);

        p_2 notificationBuilder = new p_2(getApplicationContext(), channelId);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From Android 12 (API S) an explicit mutability flag is required, so FLAG_MUTABLE is
        // passed there.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S  ? PendingIntent.FLAG_MUTABLE : 0x8000000);
        notificationBuilder.h();
        notificationBuilder.e("Screen Mirroring is Active");
        notificationBuilder.f("UniMote");
        notificationBuilder.t.vibrate = null;
        notificationBuilder.t.icon = R.drawable.ic_cast2;
        notificationBuilder.j = -2;
        notificationBuilder.n = Notification.CATEGORY_SERVICE;
        notificationBuilder.g = pendingIntent;

        Notification notification = notificationBuilder.b();
        // Running in the foreground keeps the service alive while mirroring; stopForeground(true)
        // in onDestroy removes notification 100.
        startForeground(100, notification);

        // Must start before getLooper, which returns null for a thread that has not started.
        // Reader callbacks and display events all run on this handler.
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                // Rounds the angle to the nearest quarter turn: 30° gives 75/90 % 4 = 0, 60° gives
                // 1, and 330° gives 375/90 = 4, % 4 = 0. ORIENTATION_UNKNOWN (-1) also yields 0.
                int rotation = ((i + 45) / 90) % 4;
                // Only a change of quarter turn rebuilds the pipeline, so small tilts cost
                // nothing.
                if (ScreenCaptureService.this.rotation != rotation) {
                    ScreenCaptureService.this.rotation = rotation;
                    // Recomputes the static size from the rotated display before the new reader is
                    // created with it.
                    ScreenCaptureService.this.updateCaptureSize();

                    try {
                        if (ScreenCaptureService.this.imageReader != null) {
                            // The listener is detached before close so no callback reaches a
                            // closed reader.
                            ScreenCaptureService.this.imageReader.setOnImageAvailableListener(null, null);
                            ScreenCaptureService.this.imageReader.close();
                            ScreenCaptureService.this.imageReader = null;
                        }

                        // Two buffers let acquireLatestImage discard a stale frame while another
                        // is held.
                        ScreenCaptureService.this.imageReader = ImageReader.newInstance(ScreenCaptureService.captureWidth, captureHeight, PixelFormat.RGBA_8888, 2);
                        ScreenCaptureService.this.imageReader.setOnImageAvailableListener(ScreenCaptureService.this, ScreenCaptureService.this.handler);
                        // Before onStartCommand there is no projection, so only the reader is
                        // replaced.
                        if (mediaProjection != null && ScreenCaptureService.this.imageReader != null) {
                            if (ScreenCaptureService.this.virtualDisplay != null) {
                                // The old display is released before a new one of the new size
                                // draws into the new reader's surface.
                                ScreenCaptureService.this.virtualDisplay.release();
                            }
                            ScreenCaptureService.this.virtualDisplay = ScreenCaptureService.this.mediaProjection.createVirtualDisplay("Screen Mirroring", ScreenCaptureService.captureWidth, captureHeight, ScreenCaptureService.this.screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, ScreenCaptureService.this.imageReader.getSurface(), null, ScreenCaptureService.this.handler);
                        }
                    } catch (Exception ignored) {
                    }

                }
            }
        };
        // Where orientation can't be sensed, the capture size stays as first computed.
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
        // Set true here and after each sent frame, and false in onDestroy.
        ScreenMirror.getInstance().imageSent = true;
    }


    @Override
    public final void onDestroy() {
        ScreenMirror.getInstance().imageSent = false;
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        // Everything but the listener and foreground state is torn down only if a virtual display
        // was created.
        if (this.virtualDisplay != null) {
            if (imageReader != null) {
                // The reader closes before the display it feeds is released.
                imageReader.close();
            }
            this.virtualDisplay.release();
            if (this.mediaProjection != null) {
                this.mediaProjection.stop();
                this.mediaProjection = null;
            }
            // On this path every closing step shares one try, so the first failure logs once and
            // skips the steps after it.
            if (ScreenMirror.getInstance().isRoku()) {
                if (streamServer != null) {
                    try {
                        e_2.c(this.streamServer.c);
                        // Iterates a copy of the client list, so the list may change while
                        // connections close.
                        for (mh.a_2 client : new ArrayList<mh.a_2>(streamServer.h.clients)) {
                            e_2.c(client.w);
                            e_2.c(client.x);
                        }
                        if (streamServer.e != null) {
                            // Blocks onDestroy until that thread finishes; there is no timeout.
                            streamServer.e.join();
                        }
                    } catch (Exception e) {
                        e_2.j.log(Level.SEVERE, "Could not stop all connections", e);
                    }

                    this.streamServer = null;
                }
                if (this.frameTimer != null) {
                    this.frameTimer.cancel();
                    this.frameTimer = null;
                }
            } else if (httpServer != null) {
                if (mjpegStream != null) {
                    // The MJPEG handler is unregistered before the server thread and socket are
                    // stopped.
                    httpServer.handlers.remove("stream.mjpeg");
                }
                try {
                    httpServer.serverThread.interrupt();
                } catch (Exception e) {
                    Log.e("Test", "failed to stop thread", e);
                }
                try {
                    // Interrupting does not unblock a thread waiting in ServerSocket.accept, so
                    // the socket is closed as well.
                    httpServer.serverSocket.close();
                } catch (IOException e) {
                    Log.e("Test", "failed to close socket", e);
                }
                // Locking the list keeps it unchanged while each live client thread is interrupted
                // and then joined without a timeout.
                synchronized (httpServer.clientThreads) {
                    for (Thread thread : (LinkedList<Thread>) httpServer.clientThreads) {
                        if (thread != null && thread.isAlive()) {
                            thread.interrupt();
                            try {
                                thread.join();
                            } catch (InterruptedException e) {
                                Log.e("Test", "failed to stop handler thread", e);
                            }
                        }
                    }
                }
                this.httpServer = null;
            }
        }
        // Removes notification 100 as the service leaves the foreground.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        boolean needToStartProjection = false;
        // Setup needs both the permission result code and its data intent; a null intent, as on a
        // sticky restart, skips it.
        if (intent != null && intent.hasExtra("RESULT_CODE") && intent.hasExtra("DATA")) {
            needToStartProjection = true;
        }

        if (needToStartProjection) {
            this.mediaProjection = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(intent.getIntExtra("RESULT_CODE", 0), (Intent) intent.getParcelableExtra("DATA"));
            // Android 14 refuses a virtual display before a callback is registered; when the
            // system ends the projection, mirroring ends.
            this.mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    // When the system ends the projection, the whole service stops.
                    stopSelf();
                }
            }, this.handler);
            // The size must be computed before the reader and display are created with it.
            updateCaptureSize();
            this.imageReader = ImageReader.newInstance(captureWidth, captureHeight, PixelFormat.RGBA_8888, 2);
            this.imageReader.setOnImageAvailableListener(this, this.handler);
            this.virtualDisplay = this.mediaProjection.createVirtualDisplay("Screen Mirroring", captureWidth, captureHeight, this.screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, this.imageReader.getSurface(), null, this.handler);

            // The isRoku() path restarts frame numbering; the other path creates the stream that
            // onImageAvailable writes into.
            if (ScreenMirror.getInstance().isRoku()) {
                streamServer = null;
                frameCounter = 0;
            } else {
                mjpegStream = new MjpegStream();
                httpServer = null;
            }

            try {
                if (ScreenMirror.getInstance().isRoku()) {
                    // Six letters drawn from 26 give 26^6 = 308,915,776 possible tokens.
                    SecureRandom random = new SecureRandom();
                    StringBuilder sb = new StringBuilder(6);
                    String charset = "qwertyuiopasdfghjklzxcvbnm";
                    for (int i = 0; i < 6; i++) {
                        sb.append(charset.charAt(random.nextInt(charset.length())));
                    }
                    streamToken = sb.toString();
                    streamServer = new JpegHandler();
                    streamServer.d();
                    host = NetworkUtils.getIpAddress();
                    // The first frame URL is shown after 500 ms and the 200 ms poller starts at
                    // 4000 ms. Both are posted to the main looper, so the timer's ticks also run
                    // there.
                    new Handler(Looper.getMainLooper()).postDelayed(new InitialFramePoster(this), 500);
                    new Handler(Looper.getMainLooper()).postDelayed(new FramePoller(this), 4000);
                } else {
                    httpServer = new ConnectionServer();
                    // Request paths map to handlers: stream.mjpeg serves frames, and viewStream
                    // serves the page from StreamPageWriter.
                    httpServer.handlers.put("stream.mjpeg", mjpegStream);
                    ConnectionServer server = httpServer;
                    StreamPageWriter writer = new StreamPageWriter(getApplicationContext());
                    server.handlers.put("viewStream", writer);
                }

            } catch (Exception e) {
                // A setup failure is only printed; the projection and display created above stay
                // in place.
                e.printStackTrace();
            }

        }
        return 1;
    }

    // Scales the screen size so that its longer side becomes 1920 pixels.
    public final void updateCaptureSize() {
        // Density is read here for createVirtualDisplay.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.screenDensity = metrics.densityDpi;
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        // A 1080x2400 screen gives factor 2400/1920 = 1.25, so 864x1920. A smaller 600x960 screen
        // gives factor 0.5 and is scaled up to 1200x1920.
        int screenDimension = Math.max(screenWidth, screenHeight);
        float scaleFactor = screenDimension / 1920.0f;
        captureWidth = (int) (screenWidth / scaleFactor);
        captureHeight = (int) (screenHeight / scaleFactor);
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Bitmap bitmap = null;
        // Returns the newest frame and drops older ones, so slow compression skips frames instead
        // of queueing them; null when no frame is ready.
        Image image = imageReader.acquireLatestImage();
        if (image != null) {
            try {
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                // Copies the whole plane, row padding included.
                byte[] array = new byte[buffer.capacity()];
                buffer.get(array);

                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // For example, width 864, pixelStride 4 and rowStride 3520 give 3520 - 3456 = 64
                // bytes, which is 16 extra pixels per row.
                int rowPadding = rowStride - pixelStride * image.getWidth();
                // Only the width is compared; when it differs, the static size follows the actual
                // frame.
                if (ScreenCaptureService.captureWidth != image.getWidth()) {
                    ScreenCaptureService.captureWidth = image.getWidth();
                    ScreenCaptureService.captureHeight = image.getHeight();
                }

                // Widening by the padding pixels makes each bitmap row exactly one buffer row
                // long, so the bulk copy lines up.
                bitmap = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride, image.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(array));

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 40 trades image detail for smaller frames.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                array = stream.toByteArray();

                if (ScreenMirror.getInstance().isRoku()) {
                    // Frames are sent only while a client is connected; the outgoing buffer is
                    // cleared first.
                    if (streamServer != null && streamServer.hasClient) {
                        streamServer.frameBuffer.clear();
                        streamServer.sendFrame(ByteBuffer.wrap(array));
                    }
                } else {
                    mjpegStream.update(array);
                }
                ScreenMirror.getInstance().imageSent = true;
            } catch (Exception e) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } finally {
                // Image and bitmap are released on every path. An unclosed image keeps one of the
                // reader's two slots, and the reader would soon run out.
                if (bitmap != null) {
                    bitmap.recycle();
                }

                if (image != null) {
                    image.close();
                }

            }
        }

    }
}
