// Replacement for com.squareup.picasso.Picasso (shrunk to ke.s; no registry serves it): the image loader singleton the channel list builds.
package ke;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

public class s {
    /** the one instance (Picasso.singleton), built by the caller on first use */
    public static volatile s o;
    /** the main-thread handler results are delivered on (Picasso.HANDLER) */
    public static final Handler n = new Handler(Looper.getMainLooper());

    /** Rewrites a request's address before it is loaded (Picasso.RequestTransformer). */
    public interface e_2 {
        /** the identity transformer */
        e_2 a = uri -> uri;

        Uri transformRequest(Uri uri);
    }

    final Context context;
    final i_2 dispatcher;
    final n_2 cache;
    final e_2 requestTransformer;
    final z_2 stats;
    /** the request each ImageView waits for; a newer request replaces the older one */
    final Map<ImageView, w_2.Action> targetToAction = new WeakHashMap<>();

    public s(Context context, i_2 dispatcher, n_2 cache, e_2 requestTransformer, z_2 stats) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.requestTransformer = requestTransformer;
        this.stats = stats;
    }

    public w_2 load(Uri uri) {
        return new w_2(this, uri);
    }

    public w_2 load(String path) {
        if (path == null) {
            return new w_2(this, null);
        }
        if (path.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        return new w_2(this, Uri.parse(path));
    }

    public void cancelRequest(ImageView view) {
        // Only forgets the view; the load still runs and fills the cache, where Picasso also
        // cancels it in the dispatcher.
        targetToAction.remove(view);
    }

    Bitmap quickMemoryCacheCheck(String key) {
        Bitmap cached = cache.get(key);
        if (cached != null) {
            stats.dispatchCacheHit();
        } else {
            stats.dispatchCacheMiss();
        }
        return cached;
    }

    void enqueueAndSubmit(w_2.Action action) {
        targetToAction.put(action.target, action);
        dispatcher.dispatchSubmit(action, this);
    }

    /** Called on the main thread when a load ends; only the view's latest request is applied. */
    void complete(w_2.Action action, Bitmap bitmap) {
        ImageView target = action.target;
        if (targetToAction.get(target) != action) {
            return;
        }
        targetToAction.remove(target);
        if (bitmap != null) {
            action.complete(bitmap);
        } else {
            action.error();
        }
    }

    public z_2 getStats() {
        return stats;
    }
}
