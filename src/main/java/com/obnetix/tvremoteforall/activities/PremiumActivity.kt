/*
 * Shows the premium subscription screen with a video, a pulsing unlock button with a shimmer
 * sliding across it, a price line, and click listeners on the close, privacy, manage-subscription
 * and unlock views. onCreate first relaunches the activity if the stored locale name differs from
 * the current language. It then starts a BillingProcessor with this activity as its listener and
 * binds the views. A completed purchase is written to the "MyAppPreferences" file. Every animator
 * started here is kept in runningAnimators, so onDestroy can stop them and also close the billing
 * connection. Back navigation picks the next screen from static flags on other screens, resets
 * those flags and finishes.
 */
package com.obnetix.tvremoteforall.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.f1_2
import androidx.appcompat.widget.g1_2

import app.remote.control.ControlFragment
import app.remote.control.HomeFragment
import app.remote.control.RemoteFragment
import app.remote.control.SettingsFragment

import com.obnetix.tvremoteforall.R

import locale.LocaleHelper

import base.BaseActivity

import app.auth.ui.UnlockClickListener

import billing.BillingProcessor

import app.dialog.CloseClickListener
import app.dialog.ManageSubClickListener
import app.dialog.PrivacyClickListener
import app.dialog.VideoLoopCompletionListener
import app.dialog.VideoPreparedListener

/**
 * Acts as its own BillingProcessor.BillingListener. Only onProductPurchased has a body; the
 * initialization, history and error callbacks are empty.
 */
class PremiumActivity : BaseActivity(), BillingProcessor.BillingListener {

    // Views
    @JvmField
    var unlockButton: TextView? = null
    @JvmField
    var shimmerView: ImageView? = null
    @JvmField
    var manageSubButton: TextView? = null
    @JvmField
    var privacyPolicyButton: TextView? = null
    @JvmField
    var priceTextView: TextView? = null
    @JvmField
    var videoView: VideoView? = null
    @JvmField
    var closeButton: ImageView? = null

    // Animators started by this screen
    private val runningAnimators = mutableListOf<Animator>()

    // Preferences
    lateinit var editor: SharedPreferences.Editor

    // Billing
    @JvmField
    var billingProcessor: BillingProcessor? = null
    @JvmField
    val productId = "1month_removeads_11.99"
    @JvmField
    val billingPublicKey =
        "YOUR_GOOGLE_PLAY_LICENSE_KEY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)

        // The shared flag is cleared on entry and again in onBackPressed, so both paths leave it
        // false.
        SplashActivity.showAds = false

        // Localization
        val sharedPreferences = getSharedPreferences("preferences", MODE_PRIVATE)
        val configuredLocale = sharedPreferences.getString("LanguageCode", "en")
        val activeLocale = sharedPreferences.getString("Locale", "English")

        // The stored "Locale" name (default "English") is compared case-sensitively with
        // LocaleHelper.getCurrentLanguage. On a mismatch the stored "LanguageCode" (default "en")
        // is applied, and the activity restarts itself with its own intent and no transition
        // animations.
        if (!activeLocale.equals(LocaleHelper.getCurrentLanguage(this), ignoreCase = false)) {
            LocaleHelper.setLocale(this, configuredLocale)
            val recreateIntent = intent
            recreateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            overridePendingTransition(0, 0)
            // finish() only marks the activity to close, so the billing and view setup below still
            // runs on this instance.
            finish()
            startActivity(recreateIntent)
            overridePendingTransition(0, 0)
        }

        // Billing setup
        billingProcessor = BillingProcessor(this, billingPublicKey, this)
        // initialize() starts the billing connection. onDestroy ends it only if isConnected()
        // reports true.
        billingProcessor!!.initialize()

        // Preferences editor
        editor = getSharedPreferences("MyAppPreferences", MODE_PRIVATE).edit()

        // Bind views
        unlockButton = findViewById<View>(R.id.unlock_premium) as TextView
        shimmerView = findViewById<View>(R.id.shimmer) as ImageView
        manageSubButton = findViewById<View>(R.id.manage_sub) as TextView
        privacyPolicyButton = findViewById<View>(R.id.privacy_policy) as TextView
        priceTextView = findViewById<View>(R.id.textView3) as TextView
        videoView = findViewById<View>(R.id.videoView) as VideoView
        closeButton = findViewById<View>(R.id.btn_close) as ImageView

        // Both views get the endless scale-and-lift pulse. The shimmer also gets a horizontal
        // slide once its layout is known.
        animatePulse(unlockButton!!)
        animatePulse(shimmerView!!)

        unlockButton?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Edges and width read zero until the first layout pass, so the slide is built
                // here. The listener removes itself first, so the animator is created only once
                // even though global layout fires repeatedly.
                unlockButton!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val gradientTarget = shimmerView!!
                val parentButton = unlockButton!!

                // Slides the shimmer's translationX from the button's left edge to its right edge,
                // minus the shimmer width, minus 18 * 2 dp scaled by density. Example: left 40,
                // right 640, shimmer width 100 and density 2 give an end of 640 - 100 - 72 = 468
                // px.
                val animator = ObjectAnimator.ofFloat(
                    gradientTarget,
                    View.TRANSLATION_X,
                    parentButton.left.toFloat(),
                    (parentButton.right - gradientTarget.width - (18 * 2 * parentButton.resources.displayMetrics.density))
                )
                // Each pass takes 1.5 s. REVERSE with INFINITE repeats makes it sweep back and
                // forth until onDestroy cancels it.
                animator.duration = 1500
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.repeatMode = ObjectAnimator.REVERSE

                animator.start()
                runningAnimators.add(animator)
            }
        })

        // Premium state
        val myAppPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE)
        val isPremiumPurchased = myAppPreferences.getBoolean("isPremiumPurchased", false)

        // Video
        val videoPath = "android.resource://$packageName/2131886084"
        // The android.resource scheme reads the video from this app's packaged resources. The
        // completion listener receives this activity.
        videoView?.setVideoPath(videoPath)
        videoView?.setOnCompletionListener(VideoLoopCompletionListener(this))

        // Price
        priceTextView?.text =
            resources.getString(R.string.become_a_gold_member) + " " +
                    SplashActivity.splashMessage + " " +
                    resources.getString(R.string.monthly)

        // Clicks
        closeButton!!.setOnClickListener(CloseClickListener(this, 2))
        privacyPolicyButton!!.setOnClickListener(PrivacyClickListener(this, 2))
        manageSubButton!!.setOnClickListener(ManageSubClickListener(this, 2))
        unlockButton!!.setOnClickListener(UnlockClickListener(this, 2))
    }

    override fun onResume() {
        // A new prepared listener is set on every resume, before super.onResume, and replaces the
        // previous one.
        videoView?.setOnPreparedListener(VideoPreparedListener(this))
        super.onResume()
    }

    /**
     * Builds one cycle of two 1700 ms phases played in sequence. The view scales from 0.95 to 1.0
     * while moving up 50 px, then does the mirror image back down, for 3400 ms in total. Both
     * phases animate the same properties, so each cycle starts where the last one ended.
     */
    fun animatePulse(targetView: View) {
        val scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 0.95f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.95f, 1.0f)
        val moveLeft = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0f, -50f)

        val growOnLeft = AnimatorSet()
        growOnLeft.playTogether(scaleX, scaleY, moveLeft)
        growOnLeft.duration = 1700
        growOnLeft.interpolator = AccelerateDecelerateInterpolator()

        val shrinkOnRight = AnimatorSet()
        shrinkOnRight.playTogether(
            ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, -50f, 0f),
            ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f, 0.95f),
            ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1f, 0.95f)
        )
        shrinkOnRight.duration = 1700
        shrinkOnRight.interpolator = AccelerateDecelerateInterpolator()

        val fullAnimation = AnimatorSet()
        fullAnimation.playSequentially(growOnLeft, shrinkOnRight)

        fullAnimation.start()
        runningAnimators.add(fullAnimation)

        // RepeatAnimatorListener restarts the set each time it ends, which turns the single cycle
        // into an endless loop. Adding it after start() still catches the first end.
        fullAnimation.addListener(RepeatAnimatorListener(fullAnimation))
    }

    /**
     * Records the purchase through the editor created in onCreate, so onCreate must have run
     * first. apply() updates the in-memory preferences at once and writes them to disk in the
     * background.
     */
    override fun onProductPurchased(productId: String) {
        editor.putBoolean("isPremiumPurchased", true)
        editor.apply()
        Toast.makeText(this, resources.getString(R.string.toast), Toast.LENGTH_SHORT).show()
        // SplashActivity.splashDone decides which of the two runnables is posted 1.5 s later.
        // Handler() is bound to the calling thread's looper.
        if (SplashActivity.splashDone) {
            Handler().postDelayed(
                f1_2(this, 3),
                1500
            )
        } else {
            Handler().postDelayed(
                g1_2(this, 5),
                1500
            )
        }
    }

    override fun onPurchaseHistoryRestored() {}
    override fun onBillingInitialized() {}
    override fun onBillingError() {}

    override fun onDestroy() {
        // The connection is ended only when the processor exists and reports itself connected. The
        // log line uses the "iabv3" tag.
        if (billingProcessor != null && billingProcessor!!.isConnected()) {
                Log.d(
                    "iabv3",
                    "BillingClient can only be used once -- closing connection"
                )
            billingProcessor!!.billingClient.endConnection()
        }
        // Listeners are removed before cancel(). cancel() fires onAnimationEnd, and
        // RepeatAnimatorListener would otherwise start the pulse set again on a destroyed screen.
        for (runningAnimator in runningAnimators) {
            runningAnimator.removeAllListeners()
            runningAnimator.cancel()
        }
        runningAnimators.clear()
        super.onDestroy()
    }

    /**
     * Picks the next screen by checking flags in a fixed priority:
     * CastTvActivity.Defaults.enabled, then SettingsFragment.shouldRefresh, then
     * HomeFragment.premiumOpened, RemoteFragment.premiumRequested and
     * ControlFragment.openedPremium. HomeActivity is the target when none is set. Every branch
     * sets splashDone false. The first five also clear the origin flags of the other branches that
     * could still be true, while the last one sets premiumOpened instead. All paths end by
     * clearing showAds and finishing.
     */
    override fun onBackPressed() {
        SplashActivity.launchCount = 2
        // The cast flag outranks all others and is cleared here along with
        // SettingsFragment.shouldRefresh.
        if (CastTvActivity.Defaults.enabled) {
            SettingsFragment.shouldRefresh = false
            startActivity(Intent(this, CastTvActivity::class.java))
            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left)
            CastTvActivity.Defaults.enabled = false
            SplashActivity.splashDone = false
            SettingsFragment.shouldRefresh
            ControlFragment.openedPremium = false
            RemoteFragment.premiumRequested = false
            HomeFragment.premiumOpened = false
        } else {
            if (SettingsFragment.shouldRefresh) {
                SettingsFragment.shouldRefresh = false
                startActivity(Intent(this, SettingsActivity::class.java))
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left)
                SplashActivity.splashDone = false
                SettingsFragment.shouldRefresh
                ControlFragment.openedPremium = false
                RemoteFragment.premiumRequested = false
                HomeFragment.premiumOpened = false
            } else {
                if (HomeFragment.premiumOpened) {
                    startActivity(Intent(this, MainActivity::class.java))
                    overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left)
                    SplashActivity.splashDone = false
                    SettingsFragment.shouldRefresh
                    RemoteFragment.premiumRequested = false
                    ControlFragment.openedPremium = false
                } else {
                    if (RemoteFragment.premiumRequested) {
                        startActivity(Intent(this, MainActivity::class.java))
                        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left)
                        SplashActivity.splashDone = false
                        SettingsFragment.shouldRefresh
                        HomeFragment.premiumOpened = false
                        ControlFragment.openedPremium = false
                    } else {
                        if (ControlFragment.openedPremium) {
                            startActivity(Intent(this, MainActivity::class.java))
                            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left)
                            SplashActivity.splashDone = false
                            SettingsFragment.shouldRefresh
                            HomeFragment.premiumOpened = false
                            RemoteFragment.premiumRequested = false
                        } else {
                            SplashActivity.launchCount = 2
                            startActivity(Intent(this, HomeActivity::class.java))
                            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left)
                            SplashActivity.splashDone = false
                            // Only this branch sets premiumOpened to true. The next back press
                            // from this screen therefore takes the MainActivity branch, unless the
                            // cast or settings flag has been set meanwhile.
                            HomeFragment.premiumOpened = true
                        }
                    }
                }
            }
        }
        SplashActivity.showAds = false
        finish()
    }

    /**
     * Runs before onCreate, so the chosen locale applies to the base context that resources are
     * read from. Codes in the list pass through unchanged, and any other code falls back to "en";
     * for example, a stored "xx" becomes "en". With no stored value, getString returns the default
     * "en".
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences = newBase.getSharedPreferences("preferences", MODE_PRIVATE)
        val languageCode = sharedPreferences.getString("LanguageCode", "en")

        val localeHelperInstance: Context?
        if (languageCode != null) {
            localeHelperInstance = when (languageCode) {
                "en", "ar", "bn", "zh", "in", "fa", "de", "fr", "hi", "it", "ja", "ko", "pt", "ru", "es", "tr", "ur", "nl","pl", "vi","fil", "ro", "th", "af", "bg", "ca", "cs", "da", "el", "et", "fi", "hr", "hu", "is", "lt", "lv", "ms", "no", "sl", "sv", "uk" -> {
                    LocaleHelper.setLocale(newBase, languageCode)
                }
                else -> LocaleHelper.setLocale(newBase, "en")
            }
            super.attachBaseContext(localeHelperInstance)
        }
    }

    /**
     * Holds the set to restart and ignores the animation passed in, so it only ever restarts the
     * set it was built for.
     */
    class RepeatAnimatorListener(private val set: AnimatorSet) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            set.start()
        }
    }

    companion object {
        @JvmField
        val defaultFlag = 0
    }
}
