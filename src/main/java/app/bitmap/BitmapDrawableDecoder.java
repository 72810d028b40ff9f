/*
 * Adapts a decoder that yields Bitmap resources into one that yields BitmapDrawable resources.
 * handles passes straight through to the wrapped decoder. decode runs that decoder at the
 * requested width and height, then hands its bitmap resource and the stored Resources to
 * BitmapDrawableWrapper.wrap.
 */
package app.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

import loading.Decoder;
import loading.LoadOptions;

import resource.ResourceHolder;

public final class BitmapDrawableDecoder<DataType> implements Decoder<DataType, BitmapDrawable>
{
    private final Decoder<DataType, Bitmap> bitmapDecoder;
    private final Resources resources;

    public BitmapDrawableDecoder(Resources resources, Decoder<DataType, Bitmap> bitmapDecoder)
    {
        this.resources = resources;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public boolean handles(DataType source, LoadOptions options)
            throws IOException
    {
        return this.bitmapDecoder.handles(source, options);
    }

    @Override
    public ResourceHolder<BitmapDrawable> decode(DataType source, int width, int height, LoadOptions options)
            throws IOException
    {
        // An IOException from the wrapped decoder propagates before any wrapping happens.
        ResourceHolder<Bitmap> bitmapResource = this.bitmapDecoder.decode(source, width, height, options);
        return BitmapDrawableWrapper.wrap(this.resources, bitmapResource);
    }
}
