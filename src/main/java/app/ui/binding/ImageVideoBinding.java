/*
 * Holds the image and video views of one layout; the root passed to the constructor is not stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ImageView+VideoView binding.
 */
public final class ImageVideoBinding {

    public final ImageView back;

    public final VideoView videoView;

    public ImageVideoBinding(
        final ConstraintLayout root,
        final ImageView image,
        final VideoView video
    ) {
        super();
        // The image parameter is kept under the name back.
        this.back = image;
        this.videoView = video;
    }
}
