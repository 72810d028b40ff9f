// Replacement for com.squareup.picasso.LruCache (shrunk to ke.n_2; no registry serves it): decoded images in memory, about 15% of the app's memory class.
package ke;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class n_2 {
    private final LruCache<String, Bitmap> cache;

    public n_2(Context context) {
        this(calculateMemoryCacheSize(context));
    }

    public n_2(int maxBytes) {
        cache = new LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getAllocationByteCount());
            }
        };
    }

    static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This always reads getMemoryClass, even for a large-heap app, where Picasso reads
        // getLargeMemoryClass. It also falls back to 16 when there is no ActivityManager.
        int memoryClass = am != null ? am.getMemoryClass() : 16;
        if (memoryClass <= 0) {
            memoryClass = 16;
        }
        return (int) (1024L * 1024L * memoryClass / 7);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void set(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        cache.put(key, bitmap);
    }

    public int size() {
        return cache.size();
    }

    public int maxSize() {
        return cache.maxSize();
    }

    public void clear() {
        cache.evictAll();
    }
}
