/*
 * Starts the premium screen's video as soon as the media player reports it is prepared, so
 * playback begins once loading finishes. A null video view is skipped.
 */
package app.dialog;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.obnetix.tvremoteforall.activities.PremiumActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PremiumActivity activity;

    public VideoPreparedListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PremiumActivity premiumActivity = this.activity;
        VideoView videoView = premiumActivity.videoView;
        if (videoView != null) {
            videoView.start();
        }
    }
}
