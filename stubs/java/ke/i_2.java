// Replacement for com.squareup.picasso.Dispatcher (shrunk to ke.i_2; no registry serves it): runs each load on the executor and posts the result to the main thread.
package ke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public class i_2 {
    private static final String TAG = "Picasso";

    final Context context;
    final ExecutorService service;
    final Handler mainThreadHandler;
    final r_2 downloader;
    final n_2 cache;
    final z_2 stats;

    public i_2(Context context, ExecutorService service, Handler mainThreadHandler, r_2 downloader, n_2 cache, z_2 stats) {
        this.context = context;
        this.service = service;
        this.mainThreadHandler = mainThreadHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }

    /**
     * Each load is downloaded, decoded and cached on the executor with no retry, and each result
     * is posted alone, whereas Picasso's Dispatcher works on its own thread, retries failed loads
     * and batches completions.
     */
    void dispatchSubmit(final w_2.Action action, final s picasso) {
        service.submit(() -> {
            Bitmap bitmap = null;
            try {
                byte[] bytes = downloader.load(action.uri);
                stats.dispatchDownloadFinished(bytes.length);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    cache.set(action.key, bitmap);
                } else {
                    Log.w(TAG, "Could not decode image from " + action.uri);
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "Failed to load " + action.uri + ": " + e);
            }
            if (bitmap == null) {
                stats.dispatchFailure();
            }
            final Bitmap result = bitmap;
            mainThreadHandler.post(() -> {
                if (picasso != null) {
                    picasso.complete(action, result);
                } else if (result != null) {
                    action.complete(result);
                } else {
                    action.error();
                }
            });
        });
    }
}
