// Replacement for com.squareup.picasso.RequestCreator (shrunk to ke.w_2; no registry serves it): one image request, loaded into an ImageView.
package ke;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class w_2 {
    /** Told when the image is shown or the load failed. */
    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }

    /** One pending load for one ImageView. */
    static final class Action {
        final ImageView target;
        final Uri uri;
        final String key;
        final int errorResId;
        final Callback callback;

        Action(ImageView target, Uri uri, String key, int errorResId, Callback callback) {
            this.target = target;
            this.uri = uri;
            this.key = key;
            this.errorResId = errorResId;
            this.callback = callback;
        }

        void complete(Bitmap bitmap) {
            target.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        }

        void error() {
            // the placeholder (or the view's own image) stays unless an error image is given
            if (errorResId != 0) {
                target.setImageResource(errorResId);
            }
            if (callback != null) {
                callback.onError(new java.io.IOException("Failed to load " + uri));
            }
        }
    }

    private final s picasso;
    private final Uri uri;
    private int placeholderResId;
    private Drawable placeholderDrawable;
    private int errorResId;

    public w_2(s picasso, Uri uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    public w_2 placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public w_2 placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public w_2 error(int resId) {
        errorResId = resId;
        return this;
    }

    public void into(ImageView target) {
        a(target, null);
    }

    private void setPlaceholder(ImageView target) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        } else if (placeholderDrawable != null) {
            target.setImageDrawable(placeholderDrawable);
        }
    }

    /** into(target, callback): shows a cached image at once, else the placeholder while it loads on a worker thread. */
    public void a(ImageView target, Callback callback) {
        // No main-thread check here; Picasso's into() throws when called off the main thread.
        if (target == null) {
            throw new IllegalArgumentException("Target must not be null.");
        }
        if (uri == null) {
            picasso.cancelRequest(target);
            setPlaceholder(target);
            return;
        }
        Uri requested = picasso.requestTransformer.transformRequest(uri);
        if (requested == null) {
            throw new IllegalStateException("Request transformer returned null.");
        }
        // The key is just the address; Picasso's key also holds size and transform options.
        String key = requested.toString();
        Bitmap cached = picasso.quickMemoryCacheCheck(key);
        if (cached != null) {
            picasso.cancelRequest(target);
            target.setImageBitmap(cached);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        setPlaceholder(target);
        picasso.enqueueAndSubmit(new Action(target, requested, key, errorResId, callback));
    }
}
