package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ImageView binding.
 */
public final class ImageViewBinding {

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    /**
     * Views are stored exactly as passed, without null checks. The final fields fix them for the
     * binding's lifetime.
     */
    public ImageViewBinding(
        final ConstraintLayout root,
        final ImageView primaryImage,
        final ImageView secondaryImage
    ) {
        super();
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
