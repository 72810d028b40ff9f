// Replacement for Glide's LazyBitmapDrawableResource.obtain: a BitmapDrawable resource over a Bitmap resource.
package app.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import resource.ResourceHolder;

public final class BitmapDrawableWrapper implements ResourceHolder<BitmapDrawable> {
    private final Resources resources;
    private final ResourceHolder<Bitmap> bitmap;

    private BitmapDrawableWrapper(Resources resources, ResourceHolder<Bitmap> bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }

    public static ResourceHolder<BitmapDrawable> wrap(Resources resources, ResourceHolder<Bitmap> bitmap) {
        return bitmap == null ? null : new BitmapDrawableWrapper(resources, bitmap);
    }

    @Override
    public Class getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, bitmap.get());
    }

    @Override
    public int getSize() {
        return bitmap.getSize();
    }

    @Override
    public void recycle() {
        bitmap.recycle();
    }
}
