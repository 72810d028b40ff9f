/*
 * Builds the home screen: a grid of cards, a back button and a premium button, each wired to a
 * click handler. onCreateView inflates and binds the layout, colors the status bar, and reads the
 * premium, vibration, sound and language settings from SharedPreferences into fields that
 * onSearchClicked uses later. The premium button opens PremiumActivity and finishes the host
 * activity. The amazonTv card either opens SearchActivity or first shows an ad, depending on a
 * launch counter in SplashActivity.
 */
package app.remote.control;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import databinding.HomeBinding;

import androidx.viewbinding.ViewBindings;

import listeners.CardClickListener;

import app.ads2.AdHelper;

import app.dialog.ActionClickListener;
import app.dialog.DeviceSelectClickListener;
import app.dialog.LanguageConfirmClickListener;
import app.dialog.NavigationClickListener;
import app.dialog.OptionClickListener;
import app.dialog.SelectionClickListener;

public class HomeFragment extends Fragment {

    public HomeBinding binding;
    public FragmentActivity activity;
    public boolean isPremium;
    /**
     * Read in onCreateView from VibrationPreferences; it is false when never saved.
     */
    public boolean vibrationEnabled;


    public boolean soundEnabled;
    /**
     * Played by onSearchClicked when soundEnabled is set; a new player is created each time the
     * view is created.
     */
    public MediaPlayer clickSound;

    /**
     * Static, so every instance shares it; set when the premium button is tapped.
     */
    public static boolean premiumOpened;


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind throws if any required view is missing from fragment_home, so a layout change that
        // drops an id fails here rather than later.
        binding = bind(LayoutInflater.from(requireContext()).inflate(R.layout.fragment_home, null, false));

        activity = getActivity();
        Window window = activity.getWindow();

        // Set the status bar color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Both flag changes are needed for setStatusBarColor to take effect: the window must draw
        // the bar background, and the status bar must not be translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.app_color));

        SharedPreferences prefs = activity.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        // All settings are read once here; changes made elsewhere take effect only when the view
        // is created again.
        isPremium = prefs.getBoolean("isPremiumPurchased", false);

        clickSound = MediaPlayer.create(activity, R.raw.btn_click);

        SharedPreferences prefs2 = activity.getSharedPreferences("VibrationPreferences", Context.MODE_PRIVATE);
        vibrationEnabled = prefs2.getBoolean("vibration", false);

        SharedPreferences prefs3 = activity.getSharedPreferences("SoundPreferences", Context.MODE_PRIVATE);
        soundEnabled = prefs3.getBoolean("sound", false);

        SharedPreferences preferences = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String s = preferences.getString("Language", "English");
        // The back arrow is turned 180 degrees only when the saved language equals one of these
        // four strings exactly; the default English leaves it unchanged.
        if (s.equals("Urdu-\u0627\u0631\u062f\u0648") || s.equals("Arabic \u2013 \u0639\u0631\u0628\u064a") || s.equals("Persian \u2013 \u0641\u0627\u0631\u0633\u06cc") || s.equals("Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea")) {
            binding.back.setRotation(180);
        }

        binding.back.setOnClickListener(new NavigationClickListener(this, 1));
        // Starts PremiumActivity and finishes the host activity, then sets premiumOpened and
        // clears the flags of SettingsFragment, RemoteFragment and ControlFragment.
        binding.premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean navigateFrom = SplashActivity.splashDone;
                Intent intent = new Intent(activity, PremiumActivity.class);
                startActivity(intent);
                activity.finish();
                premiumOpened = true;
                SettingsFragment.shouldRefresh = false;
                RemoteFragment.premiumRequested = false;
                ControlFragment.openedPremium = false;
            }
        });
        // Each card gets its own listener object, built with this fragment and an int; only the
        // amazonTv card uses onSearchClicked.
        binding.androidTV.setOnClickListener(new CardClickListener( this, 3));
        binding.samsung.setOnClickListener(new ActionClickListener( this, 2));
        binding.lg.setOnClickListener(new com.google.android.material.search.h_2( this, 3));
        binding.roku.setOnClickListener(new LanguageConfirmClickListener( this, 1));
        binding.tcl.setOnClickListener(new com.google.android.material.search.g_2( this, 1));
        binding.amazonTv.setOnClickListener(this::onSearchClicked);
        binding.sony.setOnClickListener(new DeviceSelectClickListener( this, 1));
        binding.vizio.setOnClickListener(new OptionClickListener( this, 2));
        binding.hisense.setOnClickListener(new SelectionClickListener( this, 2));
        return binding.root;
    }

    // Looks up the views of the home layout and fails on the first one that is missing
    private static HomeBinding bind(View rootView) {
        // id always holds the view being checked, so after a break it names the missing view in
        // the exception message.
        int id;
        // Each lookup breaks out of this labeled block on the first null; reaching the end of the
        // block means every view was found.
        missingId: {
            id = R.id.amazonTv;
            CardView amazonTv = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (amazonTv == null) break missingId;
            id = R.id.androidTV;
            CardView androidTV = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (androidTV == null) break missingId;
            id = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) break missingId;
            id = R.id.hisense;
            CardView hisense = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (hisense == null) break missingId;
            // The image and name views are only checked for presence; only the cards, back and
            // premium are passed to HomeBinding.
            id = com.google.android.material.R.id.image;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.image1;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.image3;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.image4;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.image5;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.image6;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.image7;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.image8;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.image9;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.lg;
            CardView lg = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (lg == null) break missingId;
            id = R.id.premium;
            LottieAnimationView premium = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (premium == null) break missingId;
            id = R.id.roku;
            CardView roku = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (roku == null) break missingId;
            id = R.id.samsung;
            CardView samsung = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (samsung == null) break missingId;
            id = R.id.sony;
            CardView sony = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (sony == null) break missingId;
            id = R.id.tcl;
            CardView tcl = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (tcl == null) break missingId;
            id = com.google.android.material.R.id.title;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name1;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name3;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name4;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name5;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name6;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name7;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name8;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_name9;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.vizio;
            CardView vizio = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (vizio == null) break missingId;
            // The root is cast to ConstraintLayout, so fragment_home must use one as its root.
            return new HomeBinding((ConstraintLayout) rootView, amazonTv, androidTV, back, hisense, lg, premium,
                    roku, samsung, sony, tcl, vizio);
        }
        // Reached only through a break; getResourceName turns the id into its resource name for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Gives optional haptic and sound feedback, then counts launches. With launchCount at 0 or 1
     * it increments the count and opens SearchActivity; at 2 or more, a non-premium user gets
     * AdHelper.showAd instead and the count resets to 0, so starting from 0 the third tap shows
     * the ad. Premium users always open SearchActivity.
     */
    public final void onSearchClicked(View view) {
        if (vibrationEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the feedback happen even when system haptics are
            // off, so only the app setting decides.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (soundEnabled) {
            clickSound.start();
        }
        // Set on both branches, before the counter is checked.
        SplashActivity.showAds = true;
        if (SplashActivity.launchCount >= 2 && !isPremium) {
            // SearchActivity is not started in this branch; what follows the ad is left to the
            // listener object passed in.
            AdHelper.showAd(requireContext(), new androidx.fragment.app.o_2(this, 3));
            SplashActivity.launchCount = 0;
        } else {
            SplashActivity.launchCount++;
            Intent intent = new Intent(requireContext(), SearchActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
