/*
 * Runs a swipeable onboarding slideshow whose pages depend on whether the user has premium and
 * whether a native ad is available. onCreate reads the premium flag. It then either builds the
 * pager at once or waits on the shared NativeAdState: it reuses a cached ad, joins a load already
 * in flight, or starts a new AdLoader request. The shared onAdReady callback picks the layout list
 * and attaches the adapter. The inner SlidesAdapter reads the activity's nativeAd to bind the ad
 * at index 2, and the page listener swaps controls on that slide. onDestroy releases the ad and
 * clears NativeAdState.
 */
package com.obnetix.tvremoteforall.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import be.OnBoardingBinding
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.obnetix.tvremoteforall.R
import locale.LocaleHelper
import base.BaseActivity
import sd.NativeAdCallback
import app.dialog.NextClickListener
import app.dialog.SwitchClickListener
import zd.NativeAdListener
import zd.NativeAdState

class OnBoardingActivity2 : BaseActivity() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Index 2 is the ad slide; both instantiateItem and onPageSelected hard-code that position, so
     * reordering this list means changing them too.
     */
    private val withAdLayouts = arrayListOf(
        R.layout.onboarding_1, R.layout.onboarding_2,
        R.layout.native_slide, R.layout.onboarding_3
    )

    /**
     * Used for premium users and when no ad arrives; three pages, so the final index is 2.
     */
    private val withoutAdLayouts = arrayListOf(
        R.layout.onboarding_1, R.layout.onboarding_2,
        R.layout.onboarding_3
    )

    private lateinit var adapter: SlidesAdapter
    private lateinit var binding: OnBoardingBinding
    /**
     * Read once in onCreate, so a purchase recorded later is only seen when the activity is
     * created again.
     */
    private var isPremiumPurchased = false
    /**
     * Set only when onAdReady reports success; the adapter and the page listener treat null as
     * meaning there is no ad slide.
     */
    private var nativeAd: NativeAd? = null
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets the window draw an opaque status bar in the app color instead of a translucent one.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = resources.getColor(R.color.app_color)
        }
        val sharedPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE)
        isPremiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false)
        if (!isPremiumPurchased) {
            // Until this runs the pager has no adapter and the progress bar stays visible; it
            // hides the spinner, shows Next, and chooses four pages with an ad or three without.
            val onAdReady: (Boolean) -> Unit = { adAvailable ->
                if (adAvailable) {
                    binding.progressBar.visibility = View.GONE
                    binding.next.visibility = View.VISIBLE
                    // Copies the shared ad into this activity so the inner adapter can bind it.
                    nativeAd = NativeAdState.nativeAd
                    adapter = SlidesAdapter(this, withAdLayouts)
                    binding.slidesPager.adapter = adapter
                } else {
                    binding.progressBar.visibility = View.GONE
                    binding.next.visibility = View.VISIBLE
                    adapter = SlidesAdapter(this, withoutAdLayouts)
                    binding.slidesPager.adapter = adapter
                }
                binding.dotsIndicator.c(binding.slidesPager)
            }
            // A cached ad is used at once; if a load is already running, this callback is stored
            // for it to call; otherwise a new request starts.
            if (NativeAdState.nativeAd != null) onAdReady(true)
            else if (NativeAdState.isLoading) NativeAdState.onAdReady = onAdReady
            else {
                // Marked before the request is sent, so an instance created meanwhile registers
                // its callback instead of starting a second load.
                NativeAdState.isLoading = true
                val adLoader =
                    AdLoader.Builder(this, "ca-app-pub-0000000000000000~0000000000")
                        .forNativeAd(NativeAdCallback(onAdReady))
                        .withAdListener(NativeAdListener(onAdReady))
                        .build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        } else {
            // The premium path never touches NativeAdState and shows the three plain slides
            // immediately.
            binding.progressBar.visibility = View.GONE
            binding.next.visibility = View.VISIBLE
            adapter = SlidesAdapter(this, withoutAdLayouts)
            binding.slidesPager.adapter = adapter
            binding.dotsIndicator.c(binding.slidesPager)
        }
        binding.cross.setOnClickListener(SwitchClickListener(this, 1))
        binding.next.setOnClickListener(NextClickListener(this, 2))
        binding.slidesPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Example: with an ad the size is 4, so the button reads get_started only at index
                // 3; without an ad it does so at index 2.
                val layoutsSize =
                    if (nativeAd != null && !isPremiumPurchased) withAdLayouts.size else withoutAdLayouts.size
                // Controls are swapped only when an ad slide exists; on that slide the dots and
                // Next are hidden and the cross is shown.
                if (nativeAd != null && !isPremiumPurchased) {
                    // Page 2 is the native ad slide
                    if (position == 2) {
                        binding.dotsIndicator.visibility = View.GONE
                        binding.next.visibility = View.GONE
                        binding.cross.visibility = View.VISIBLE
                    } else {
                        binding.dotsIndicator.visibility = View.VISIBLE
                        binding.next.visibility = View.VISIBLE
                        binding.cross.visibility = View.GONE
                    }
                }
                binding.next.text =
                    if (binding.slidesPager.currentItem != layoutsSize - 1) getString(
                        R.string.next
                    ) else getString(R.string.get_started)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is lateinit and only assigned inside the ad callback on the non-premium
        // path, so this call is skipped when that callback has not run.
        if (::adapter.isInitialized) adapter.destroyNativeAd()
        // Runs after the adapter has nulled this activity's reference. Resetting isLoading and
        // onAdReady stops a later instance from waiting on a callback tied to this destroyed
        // activity.
        NativeAdState.nativeAd?.destroy()
        NativeAdState.nativeAd = null
        NativeAdState.isLoading = false
        NativeAdState.onAdReady = null
    }

    // Back navigation is disabled during onboarding
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {}
    private inner class SlidesAdapter(private val context: Context, private val layouts: List<Int>) :
        PagerAdapter() {
        /**
         * Inflates with the adapter's context, which is the activity passed in onCreate.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // If nativeAd is null while withAdLayouts is in use, index 2 still inflates
            // native_slide through the else branch but leaves it unbound.
            val view = if (nativeAd != null && position == 2) {
                // The inflated root must be a NativeAdView or the cast throws; the asset views are
                // registered and filled first, and setNativeAd is called last.
                inflater.inflate(R.layout.native_slide, container, false).apply {
                    (this as NativeAdView).apply {
                        headlineView = findViewById(R.id.ad_headline)
                        bodyView = findViewById(R.id.ad_body)
                        callToActionView = findViewById(R.id.ad_call_to_action)
                        iconView = findViewById(R.id.ad_icon)
                        (headlineView as TextView).text = nativeAd!!.headline
                        (bodyView as TextView).text = nativeAd!!.body
                        (callToActionView as TextView).text = nativeAd!!.callToAction
                        val adMediaView = findViewById<MediaView>(R.id.media_view)
                        mediaView = adMediaView
                        findViewById<TextView>(R.id.ad_headline).isSelected = true
                        adMediaView.setOnHierarchyChangeListener(ChildViewAdjustListener())
                        // The icon view is hidden when the ad supplies no icon, so no empty image
                        // slot shows.
                        if (nativeAd!!.icon != null) {
                            (iconView as ImageView).setImageDrawable(nativeAd!!.icon?.drawable)
                            iconView?.visibility = View.VISIBLE
                        } else iconView?.visibility = View.GONE
                        setNativeAd(nativeAd)
                    }
                }
            } else inflater.inflate(layouts[position], container, false)
            // ViewPager expects instantiateItem to add the page itself; the returned view is the
            // key that isViewFromObject compares against.
            container.addView(view)
            return view
        }

        /**
         * Because the adapter is an inner class, this clears the activity's own nativeAd field, so
         * later pages fall back to the plain layout.
         */
        fun destroyNativeAd() {
            nativeAd?.destroy()
            nativeAd = null
        }

        override fun destroyItem(container: ViewGroup, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount() = layouts.size
        override fun isViewFromObject(view: View, obj: Any) = view == obj
        /**
         * POSITION_NONE makes ViewPager recreate every page on notifyDataSetChanged rather than
         * keep stale views.
         */
        override fun getItemPosition(`object`: Any) = POSITION_NONE
    }

    /**
     * Reads the language from the "preferences" file, which is separate from the
     * "MyAppPreferences" file read in onCreate, and wraps the context in that locale before the
     * activity attaches.
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val language = sharedPreferences.getString("LanguageCode", "en")
        language?.let {
            var lang = language
            // Codes in the list pass through unchanged; anything else falls back to English, e.g.
            // "fil" stays "fil" while "xx" becomes "en".
            when (language) {
                "af", "ar", "bg", "bn", "ca", "cs", "da", "de", "el", "es", "et", "fa", "fi", "fr", "hi", "hr", "hu", "in", "is",
                "it", "ja", "ko", "lt", "lv", "ms", "nl", "no", "pl", "pt", "ro", "ru", "sl", "sv", "th", "tr", "uk", "ur",
                "vi", "zh", "fil" -> {
                    lang = language
                }
                else -> {
                    lang = "en"
                }
            }
            super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
        }
    }
}
