// Replacement for com.bumptech.glide.Glide (no registry serves it here): the one Glide instance and its memory cache.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public final class Glide {
    private static volatile Glide glide;

    private final Context context;
    /** decoded images by key, sized to an eighth of the heap */
    private final LruCache<String, Bitmap> memoryCache;

    private Glide(Context context) {
        this.context = context;
        int maxKb = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8);
        this.memoryCache = new LruCache<String, Bitmap>(Math.max(1, maxKb)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    /** The one instance, made on first use. */
    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    if (context == null) {
                        throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null");
                    }
                    glide = new Glide(context.getApplicationContext());
                }
            }
        }
        return glide;
    }

    /** Drops every image held in memory. */
    public void clearMemory() {
        // Callable from any thread here; Glide's clearMemory throws unless called on the main
        // thread.
        memoryCache.evictAll();
    }

    public LruCache<String, Bitmap> getMemoryCache() {
        return memoryCache;
    }

    public Context getContext() {
        return context;
    }
}
