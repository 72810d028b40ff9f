package app.ui.binding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ImageView+VideoView binding.
 */
public final class ImageVideoBinding {

    public final ImageView image;

    public final VideoView video;

    /**
     * Both views are stored as passed, unchecked for null, and cannot be reassigned after
     * construction.
     */
    public ImageVideoBinding(
        final ConstraintLayout root,
        final ImageView image,
        final VideoView video
    ) {
        super();
        this.image = image;
        this.video = video;
    }
}
