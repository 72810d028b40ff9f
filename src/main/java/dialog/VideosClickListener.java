package dialog;

import android.view.View;

import app.dialog.CastMediaPicker;

import com.obnetix.tvremoteforall.activities.CastTvActivity;

/**
 * Merged click listener: kind 0 is the videos card of the cast menu: pick a video (after the media
 * permission) and play it in MainVideosActivity.
 */
public final class VideosClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public VideosClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // A target that is not a CastTvActivity throws here on click. VIDEOS tells the
                // picker which media to ask for.
                CastMediaPicker.pick((CastTvActivity) target, CastMediaPicker.VIDEOS);
                return;
            // Unknown kinds throw at click time, so a miswired listener shows up on its first tap.
            default:
                throw new IllegalArgumentException("VideosClickListener kind " + kind);
        }
    }
}
