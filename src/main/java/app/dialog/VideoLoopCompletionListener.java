/*
 * Restarts the premium screen's video whenever playback completes, which makes it loop. Together
 * with the prepared listener, it keeps the video playing from first readiness through each end. A
 * null video view is skipped.
 */
package app.dialog;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.obnetix.tvremoteforall.activities.PremiumActivity;

public final class VideoLoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PremiumActivity activity;

    public VideoLoopCompletionListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PremiumActivity premiumActivity = this.activity;
        VideoView videoView = premiumActivity.videoView;
        if (videoView != null) {
            videoView.start();
        }
    }
}
