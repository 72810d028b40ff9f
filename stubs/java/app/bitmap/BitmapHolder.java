// Replacement for Glide's BitmapResource: a bitmap that goes back to the pool when recycled.
package app.bitmap;

import android.graphics.Bitmap;

import pool.BitmapStore;
import resource.ResourceHolder;

public final class BitmapHolder implements ResourceHolder<Bitmap> {
    private final Bitmap bitmap;
    private final BitmapStore store;

    /**
     * Null arguments pass unchecked here; Glide's BitmapResource throws on either.
     */
    public BitmapHolder(Bitmap bitmap, BitmapStore store) {
        this.bitmap = bitmap;
        this.store = store;
    }

    @Override
    public Class getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        store.put(bitmap);
    }
}
