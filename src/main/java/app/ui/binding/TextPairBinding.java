/*
 * Holds references to a layout's root, its image and its two text views, stored exactly as passed
 * with no null checks.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextPairBinding {

    /** Root layout */
    public final ConstraintLayout root;

    public final ImageView image;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    /**
     * Arguments follow the field order: root, image, title, then subtitle.
     */
    public TextPairBinding(
        final ConstraintLayout root,
        final ImageView image,
        final AppCompatTextView title,
        final AppCompatTextView subtitle
    ) {
        super();
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
