// Replacement for Glide's BitmapPool: keeps recycled bitmaps for reuse.
package pool;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class BitmapStore {
    private final List<Bitmap> pooled = new ArrayList<>();

    public synchronized void put(Bitmap bitmap) {
        // No size cap, unlike Glide's LruBitmapPool, which caps bytes.
        if (bitmap != null && bitmap.isMutable()) pooled.add(bitmap);
    }

    /** A pooled bitmap of exactly this size and config, or a new one. */
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (Bitmap b : pooled) {
            if (b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                pooled.remove(b);
                b.eraseColor(0);
                return b;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }
}
