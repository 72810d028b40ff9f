// Replacement for an image loader's cache entry: the key and the loaded bitmap.
package imaging;

import android.graphics.Bitmap;

public class BitmapEntry {
    public final String key;
    public Bitmap bitmap;

    public BitmapEntry(String key) {
        this.key = key;
    }
}
