package callbacks;

import com.obnetix.tvremoteforall.activities.SplashActivity;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Completion of the in-app review flow (shown or not): app-open ads, held back while the review
 * dialog was up ({@code SplashActivity.showAds}), may show again.
 */
public final class TaskFinishedHandler implements OnCompleteListener {
    /**
     * The listener holds no state, so one shared instance serves every review flow.
     */
    public static final TaskFinishedHandler INSTANCE = new TaskFinishedHandler();

    private TaskFinishedHandler() {
    }

    @Override
    public void onComplete(Task task) {
        // Runs on success and failure alike, so the hold on app-open ads ends either way.
        SplashActivity.showAds = false;
    }
}
