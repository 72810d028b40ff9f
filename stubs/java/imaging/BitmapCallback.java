// Replacement for an image loader's callback told when a bitmap is ready.
package imaging;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onResourceReady(Bitmap bitmap);
}
