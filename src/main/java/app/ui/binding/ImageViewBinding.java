/*
 * Holds two image views of one layout; the root layout argument is accepted but not kept.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ImageView binding.
 */
public final class ImageViewBinding {

    public final ImageView back;

    public final ImageView imageView;

    public ImageViewBinding(
        final ConstraintLayout root,
        final ImageView primaryImage,
        final ImageView secondaryImage
    ) {
        super();
        // primaryImage becomes back and secondaryImage becomes imageView.
        this.back = primaryImage;
        this.imageView = secondaryImage;
    }
}
