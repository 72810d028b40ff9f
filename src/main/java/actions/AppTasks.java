package actions;

import com.obnetix.tvremoteforall.activities.SplashActivity;

/**
 * Runs when the in-app review could not be requested (posted 1.5 s later): the review dialog is
 * not coming, so app-open ads may show again ({@code SplashActivity.showAds} was raised for it).
 */
public final class AppTasks implements Runnable {
    /**
     * Stateless, so one shared instance serves every post; the private constructor keeps it the
     * only one.
     */
    public static final AppTasks INSTANCE = new AppTasks();

    private AppTasks() {
    }

    @Override
    public void run() {
        SplashActivity.showAds = false;
    }
}
