/*
 * Keeps at most one loaded app-open ad and hands it to the resumed activity whenever ON_RESUME
 * arrives, unless the user is premium. As an activity lifecycle callback, it records the last
 * resumed activity in currentActivity. It also re-reads the premium flag from shared preferences
 * each time an activity starts. As a lifecycle observer, its onResume is reached through
 * AppOpenManager_LifecycleAdapter and either calls loadAd or passes the held ad on. loadAd fills
 * appOpenAd later through loadCallback, and both paths share appOpenAd, currentActivity and
 * isPremium.
 */
package com.obnetix.tvremoteforall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.p_2;
import androidx.activity.r_2;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adcallbacks.AppOpenContentCallback;

import com.obnetix.tvremoteforall.activities.SplashActivity;

import m8.f_2;
import m8.k_2;

import o8.a_2;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public a_2 appOpenAd = null;
    public Activity currentActivity;
    public Application application;
    /**
     * Refreshed in onActivityStarted, so it holds the stored flag as of the latest started
     * activity; it is false before any activity starts.
     */
    public boolean isPremium;

    public a_2.a_3 loadCallback;
    /**
     * Static, so one value covers every instance; when true, onResume always takes the loading
     * branch instead of presenting.
     */
    public static boolean adsDisabled;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.E.A.a(this);
    }

    public final void loadAd() {
        if (appOpenAd != null) {
            return;
        }

        // A new callback replaces the previous one on every call that gets past the null check.
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void I(Object ad) {
                        AppOpenManager.this.appOpenAd = (a_2) ad;
                    }

                    @Override
                    public void H(k_2 loadAdError) {
                        // Only logged; appOpenAd stays null, so the next onResume calls loadAd
                        // again.
                        Log.d("POENAD", "onAdFailedToLoad: " + loadAdError.b);
                    }
                };
        f_2.a_2 builder = new f_2.a_2();
        f_2 request = new f_2(builder);
       // The request is built either way, but loading starts only for non-premium users, judged by
       // whatever the last onActivityStarted read.
       if (!isPremium){
        a_2.b(
                this.application,
                "ca-app-pub-0000000000000000/0000000000",
                request,
                loadCallback);
       }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // With adsDisabled set, nothing is presented even if an ad is held; loadAd then returns
        // early because appOpenAd is not null.
        if (adsDisabled || appOpenAd == null) {
            loadAd();
        } else {
            // The AppOpenContentCallback is handed to c before the premium and activity checks, so
            // this happens even when nothing is presented.
            this.appOpenAd.c(new AppOpenContentCallback(this));

            if (!isPremium){
                // Presentation is skipped while no activity is resumed, while a SplashActivity is
                // the current one, or while SplashActivity.showAds is set.
                if (currentActivity != null && !(currentActivity instanceof SplashActivity) && !SplashActivity.showAds) {
                    // Show the ad (but only if the app is foreground).
                    try {
                        appOpenAd.d(this.currentActivity);
                    } catch (RuntimeException e) {
                        // On a RuntimeException from d, a task is posted to the main thread 500 ms
                        // later and the method returns, skipping the post below.
                        new Handler(Looper.getMainLooper()).postDelayed(new r_2(AppOpenManager.this,4),500);
                        return;
                    } catch (Throwable th) {
                        // Any other throwable schedules showAdOnActivity 500 ms later and is then
                        // rethrown to the caller.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                AppOpenManager.showAdOnActivity(AppOpenManager.this);
                            }
                        }, 500);
                        throw th;
                    }

                    // Reached only when d returned normally.
                    new Handler(Looper.getMainLooper()).postDelayed(new p_2(AppOpenManager.this, 5), 500);

                }
            }
        }
    }


    /**
     * Paints the current activity's root view with the given color before passing the held ad to
     * d; setWindowBackground skips the painting when currentActivity is null.
     */
    public static void showAdOnActivity(final AppOpenManager droidPrefManager) {
        droidPrefManager.setWindowBackground(droidPrefManager.currentActivity,-7829368);
        droidPrefManager.appOpenAd.d(droidPrefManager.currentActivity);
    }

    public final void setWindowBackground(Activity activity, int color) {
        if(activity!= null) {
            View rootView = activity.getWindow().getDecorView().getRootView();
            rootView.setBackgroundColor(color);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        SharedPreferences sharedPreferences;
        sharedPreferences = activity.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
         // A missing key reads as false, so the user counts as not premium.
         isPremium = sharedPreferences.getBoolean("isPremiumPurchased", false);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The last resumed activity is the one onResume passes to the ad.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,@NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the reference whenever any activity is destroyed, whichever one it was, so
        // onResume then skips presentation until another activity resumes.
        currentActivity = null;
    }

}
