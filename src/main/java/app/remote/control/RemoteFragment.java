/*
 * Shows a TV remote screen and turns each button press into a command for whichever kind of TV
 * link is active. onCreateView loads saved vibration, sound and language settings into fields and
 * finds the buttons. It gives each button a listener that first gives optional haptic and sound
 * feedback. The listener then walks a fixed chain of checks: s0_2.e, then the ScreenMirror type
 * tests, then a Connect SDK capability on the connected device, and the first check that matches
 * sends the command. Static flags shared with MainActivity and other fragments decide when
 * requestInAppReview runs, and that method queues a review request and hands the result to
 * DialogLauncher.
 */
package app.remote.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.s0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.SwitchClickListener;
import app.prefs.CastManager;
import app.prefs.DeviceController;
import app.prefs.ScreenMirror;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import review.ReviewException;
import review.ReviewManager;
import review.ReviewManagerImpl;
import review.ReviewRequestTask;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Tasks;

import playcore.PlayCoreLogger;
import playcore.ReviewService;
import playcore.ServiceConnectTask;

import listeners.ServiceTaskListener;

import androidtv.ErrorReporter;
import vidaa.IrController;

/**
 * State lives in public fields that onCreateView writes and the anonymous click listeners read, so
 * each listener sees the values the fields hold at the moment of the click, not at the moment it
 * was created.
 */
public class RemoteFragment extends Fragment {

    /**
     * These references are found by id once in onCreateView. The listeners reach them through
     * these fields; for example, the mute listener replaces muteLayout's background.
     */
    public ImageButton channelUpButton, channelDownButton;
    public ImageButton volumeUpButton, volumeDownButton;
    public ImageButton homeButton, powerButton;
    public ImageButton upButton, rightButton, leftButton, downButton;
    public LinearLayout okLayout, sourceLayout, muteLayout, backLayout, guideLayout, hdmiLayout, toolsLayout, infoLayout, exitLayout, menuLayout;
    /**
     * Clickable animation whose listener opens PremiumActivity and finishes the host activity.
     */
    public LottieAnimationView premiumAnimation;
    /**
     * Host activity captured in onCreateView. It supplies the preference files, the window whose
     * status bar is colored, the MediaPlayer context and the Intent source for the premium screen;
     * onResume also requires it to be non-null before requesting a review.
     */
    public FragmentActivity activity;
    /**
     * Static, so it outlives this fragment instance and is shared by all of them; it is set to
     * true when the premium animation is tapped and is not read anywhere in this class.
     */
    public static boolean premiumRequested;
    /**
     * Loaded once from preferences in onCreateView, and both default to false when the key was
     * never saved. A change made elsewhere is seen only after the view is created again.
     */
    public boolean vibrationEnabled, soundEnabled;
    /**
     * One player shared by every button; each press with sound on calls start() on this same
     * instance.
     */
    public MediaPlayer clickSound;
    /**
     * Back arrow image; its click goes to SwitchClickListener, and it is turned 180 degrees for
     * certain language labels.
     */
    public ImageView backImage;
    /**
     * Local flag used only to pick the mute button's background. It is reset to true each time the
     * view is created and flips on every mute press, whether or not any command reaches a TV.
     */
    public boolean muted;

    /**
     * Builds the remote view, loads settings and wires every button. On a first launch it also
     * starts the review flow.
     */
    @SuppressLint({"MissingInflatedId", "SourceLockedOrientationActivity"})
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        // getActivity() is used without a check on the next line, so this method relies on the
        // fragment being attached when its view is created.
        activity = getActivity();
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws system bar backgrounds and
        // the status bar is not translucent. That is why this flag is set and the next one cleared
        // before the color is applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.app_color));



        // Purchase state sits in its own preference file, apart from the vibration, sound and
        // language files read below.
        SharedPreferences prefs = activity.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);

        boolean isPremium = prefs.getBoolean("isPremiumPurchased", false);
        // First-launch path: it sets the static SplashActivity.showAds and requests a review right
        // away. MainActivity.isFirstLaunch is not cleared here, only in onResume.
        if (isAdded() && activity != null && MainActivity.isFirstLaunch) {
            SplashActivity.showAds = true;
            requestInAppReview();
        }

        // Every new view starts with muted = true, so the first mute press shows the
        // R.drawable.mute background.
        muted = true;
        // The player is created whether or not sound is on; the listeners test soundEnabled at
        // each click instead.
        clickSound = MediaPlayer.create(activity, R.raw.btn_click);

        // Vibration and sound are kept in two separate preference files, each holding one boolean
        // key.
        SharedPreferences preferences = activity.getSharedPreferences("VibrationPreferences", Context.MODE_PRIVATE);
        vibrationEnabled = preferences.getBoolean("vibration", false);

        SharedPreferences soundPrefs = activity.getSharedPreferences("SoundPreferences", Context.MODE_PRIVATE);
        soundEnabled = soundPrefs.getBoolean("sound", false);

        // The language is stored as its display label and defaults to "English", which matches
        // none of the labels tested below, so by default nothing is rotated.
        SharedPreferences appPrefs = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String selectedLanguage = appPrefs.getString("Language", "English");

        // Each lookup assumes fragment_remote holds that id. A missing id leaves the field null,
        // and the setOnClickListener call made on it below would then throw.
        upButton = view.findViewById(R.id.btn_up);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        downButton = view.findViewById(R.id.btn_down);
        okLayout = view.findViewById(R.id.btn_ok);
        powerButton = view.findViewById(R.id.btn_onoff);
        guideLayout = view.findViewById(R.id.btn_guide);
        hdmiLayout = view.findViewById(R.id.btn_hdmi);
        homeButton = view.findViewById(R.id.btn_home);
        volumeUpButton = view.findViewById(R.id.btn_volup);
        volumeDownButton = view.findViewById(R.id.btn_voldown);
        channelUpButton = view.findViewById(R.id.btn_chup);
        channelDownButton = view.findViewById(R.id.btn_chdown);
        toolsLayout = view.findViewById(R.id.btn_tools);
        infoLayout = view.findViewById(R.id.btn_info);
        backLayout = view.findViewById(R.id.btn_back);
        exitLayout = view.findViewById(R.id.btn_exit);
        menuLayout = view.findViewById(R.id.btn_menu);
        muteLayout = view.findViewById(R.id.btn_mute);
        sourceLayout = view.findViewById(R.id.btn_source);
        premiumAnimation = view.findViewById(R.id.premium);

        backImage = view.findViewById(R.id.back);

        // The back image's click is handed to SwitchClickListener, which receives this fragment
        // and the value 3.
        backImage.setOnClickListener(
                new SwitchClickListener(
                        RemoteFragment.this,
                        3
                )
        );

        // Reads the same preference key as selectedLanguage above. This copy decides the back
        // arrow's rotation, and the earlier one decides the left and right arrows.
        String selectedLang = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString("Language", "English");

        // The Urdu, Arabic, Persian and Hebrew labels each turn the back arrow 180 degrees. A
        // stored label must match exactly, including its separator and escaped text, for the
        // rotation to apply.
        if (selectedLang.equals("Urdu-\u0627\u0631\u062f\u0648") || selectedLang.equals("Arabic \u2013 \u0639\u0631\u0628\u064a") || selectedLang.equals("Persian \u2013 \u0641\u0627\u0631\u0633\u06cc") || selectedLang.equals("Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea")) {
            backImage.setRotation(180f);
        }

        // The premium tap opens PremiumActivity, finishes the host activity, and sets static flags
        // on HomeFragment, SettingsFragment, ControlFragment and this class for other code to read
        // later.
        premiumAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, PremiumActivity.class));
                // Because the activity is finished, backing out of the premium screen does not
                // return to it.
                activity.finish();
                HomeFragment.premiumOpened = false;
                SettingsFragment.shouldRefresh= false;
                premiumRequested = true;
                ControlFragment.openedPremium = false;
            }
        });






        // Only the Urdu, Arabic and Persian labels turn the left and right arrows; the Hebrew
        // label, which turns the back arrow above, is not in this list. The rotation is visual
        // only, and each arrow still sends its own direction.
        if (selectedLanguage.equals("Urdu-\u0627\u0631\u062f\u0648") || selectedLanguage.equals("Arabic \u2013 \u0639\u0631\u0628\u064a") || selectedLanguage.equals("Persian \u2013 \u0641\u0627\u0631\u0633\u06cc")) {

            leftButton.setRotation(180);
            rightButton.setRotation(180);

        }

        // GUIDE and HDMI are visible only when s0_2.e is true or ScreenMirror reports an Android
        // TV, the two cases in which their listeners send anything. INVISIBLE keeps their space in
        // the layout, so the other buttons do not shift.
        if (!s0_2.e(RemoteFragment.this) && !ScreenMirror.getInstance().isAndroidTv()) {

            guideLayout.setVisibility(View.INVISIBLE);
            hdmiLayout.setVisibility(View.INVISIBLE);

        } else {

            guideLayout.setVisibility(View.VISIBLE);
            hdmiLayout.setVisibility(View.VISIBLE);
        }


        // OK button: s0_2.e sends "KEY_ENTER" through CastManager, and isFireTv sends shell key
        // event 66, Android's KEYCODE_ENTER. isLg performs a MouseControl click instead of a key,
        // isAndroidTv sends code 23, isVidaa calls IrController, and any other connected device
        // gets KeyControl.ok.
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same in every listener: FLAG_IGNORE_GLOBAL_SETTING asks for the vibration even
                // when the system-wide touch feedback setting is off.
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                // Branch order decides the target. The first true check wins, so a device for
                // which several checks hold only receives the command of the earliest one.
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_ENTER");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 66");
                } else if (ScreenMirror.getInstance().isLg()) {
                    // The LG path checks the connection, then the device, then the MouseControl
                    // capability; if any of them is missing, the click is simply skipped.
                    if (ScreenMirror.getInstance().isConnected()) {
                        if (ScreenMirror.getInstance().device != null) {
                            if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                                ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                            }
                        }
                    }
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(23);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(KeyControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(KeyControl.class).ok(null);

                    }

                }

            }
        });

        // Up: shell key event 19 is KEYCODE_DPAD_UP, and the Android TV branch sends the same
        // number. This chain has no isLg branch, so a connected isLg device reaches the KeyControl
        // fallback here.
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_UP");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 19");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(19);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(KeyControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(KeyControl.class).up(null);
                    }
                }
            }
        });


        // Left: shell key event 21 is KEYCODE_DPAD_LEFT, and the Android TV branch sends 21 too.
        // The chain is the same as Up, ending in KeyControl.left.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_LEFT");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 21");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(21);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(KeyControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(KeyControl.class).left(null);

                    }

                }
            }
        });

        // Right: shell key event 22 is KEYCODE_DPAD_RIGHT, mirrored by code 22 for Android TV and
        // KeyControl.right in the fallback.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_RIGHT");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 22");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(22);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(KeyControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(KeyControl.class).right(null);

                    }

                }
            }
        });


        // Down: shell key event 20 is KEYCODE_DPAD_DOWN, with code 20 for Android TV and
        // KeyControl.down in the fallback.
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_DOWN");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 20");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(20);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(KeyControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(KeyControl.class).down(null);

                    }

                }
            }
        });

        // Power: shell key event 26 is KEYCODE_POWER. The empty isVizio branch ends the chain, so
        // such a device gets no command, and the generic fallback calls PowerControl.powerOff.
        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_POWER");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 26");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {

                    ErrorReporter.getInstance().sendKeyCode(26);
                } else if (ScreenMirror.getInstance().isVizio()) {
                    // nothing is sent to Vizio TVs

                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(PowerControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(PowerControl.class).powerOff(null);

                    }

                }
            }
        });

        // Home: within the s0_2.e case, the payload depends on CastManager.connected, giving
        // "KEY_CONTENTS" when it is true and "KEY_HOME" when false. The shell key event 3 is
        // KEYCODE_HOME, and Android TV also gets 3.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }


                if (s0_2.e(RemoteFragment.this)) {
                    if (CastManager.getInstance(getActivity()).connected) {
                        CastManager.getInstance(getActivity()).sendPayload("KEY_CONTENTS");
                    } else {
                        CastManager.getInstance(getActivity()).sendPayload("KEY_HOME");
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 3");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(3);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(KeyControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(KeyControl.class).home(null);

                    }

                }
            }
        });


        // HDMI: only the s0_2.e and isAndroidTv branches send anything. For every other device,
        // the last branch evaluates type checks and discards the result of isSony(), so the press
        // produces feedback only.
        hdmiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_HDMI");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(243);
                } else if (!ScreenMirror.getInstance().isVizio()
                        && !ScreenMirror.getInstance().isPhilips()
                        && !ScreenMirror.getInstance().isPanasonic()) {
                    // no key is sent for the remaining TV types
                    ScreenMirror.getInstance().isSony();
                }
            }
        });


        // Guide has the same shape as HDMI: "KEY_GUIDE" for the s0_2.e case, code 172 for Android
        // TV, and feedback only for everything else.
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_GUIDE");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(172);
                } else if (!ScreenMirror.getInstance().isVizio()
                        && !ScreenMirror.getInstance().isPhilips()
                        && !ScreenMirror.getInstance().isPanasonic()) {
                    // no key is sent for the remaining TV types
                    ScreenMirror.getInstance().isSony();
                }
            }
        });

        // Volume up: shell key event 24 is KEYCODE_VOLUME_UP, and Android TV gets 24. The generic
        // fallback uses the VolumeControl capability rather than KeyControl.
        volumeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_VOLUP");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 24");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(24);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(VolumeControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(VolumeControl.class).volumeUp(null);

                    }

                }
            }
        });

        // Volume down: shell key event 25 is KEYCODE_VOLUME_DOWN, and Android TV gets 25. The
        // fallback calls VolumeControl.volumeDown when that capability exists.
        volumeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_VOLDOWN");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 25");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(25);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(VolumeControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(VolumeControl.class).volumeDown(null);
                    }
                }

            }
        });

        // Channel up: shell key event 166 is KEYCODE_CHANNEL_UP, and Android TV gets 166. The
        // generic fallback goes through the TVControl capability.
        channelUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_CHUP");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 166");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(166);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(TVControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(TVControl.class).channelUp(null);

                    }

                }
            }
        });

        // Channel down: shell key event 167 is KEYCODE_CHANNEL_DOWN, and Android TV gets 167. The
        // fallback calls TVControl.channelDown.
        channelDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_CHDOWN");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 167");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(167);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(TVControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(TVControl.class).channelDown(null);

                    }

                }
            }
        });


        // Back: "KEY_RETURN" for the s0_2.e case and shell key event 4 (KEYCODE_BACK), with code 4
        // for Android TV. The fallback calls KeyControl.back.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_RETURN");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 4");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(4);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();

                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(KeyControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(KeyControl.class).back(null);
                    }

                }
            }
        });


        // Tools: "KEY_TOOLS"; shell key event 176 is KEYCODE_SETTINGS. isLg performs a
        // MouseControl click and Android TV gets 284. This chain has no generic KeyControl
        // fallback, so other connected devices receive nothing.
        toolsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_TOOLS");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 176");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected()) {
                        if (ScreenMirror.getInstance().device != null) {
                            if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                                ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                            }
                        }
                    }
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(284);
                } else if (!ScreenMirror.getInstance().isVizio()
                        && !ScreenMirror.getInstance().isPhilips()
                        && !ScreenMirror.getInstance().isPanasonic()
                        && !ScreenMirror.getInstance().isSony()
                        && ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();

                }


            }
        });

        // Exit: "KEY_EXIT" for the s0_2.e case, and there is no isFireTv branch. Android TV gets
        // code 4, the same number the Back button sends, and the last branch matches Tools.
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_EXIT");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected()) {
                        if (ScreenMirror.getInstance().device != null) {
                            if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                                ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                            }
                        }
                    }
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(4);
                } else if (!ScreenMirror.getInstance().isVizio()
                        && !ScreenMirror.getInstance().isPhilips()
                        && !ScreenMirror.getInstance().isPanasonic()
                        && !ScreenMirror.getInstance().isSony()
                        && ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();

                }

            }
        });


        // Info: shell key event 165 is KEYCODE_INFO. There is no isAndroidTv branch, so an Android
        // TV not matched earlier only gets a command if it passes the final isVidaa test.
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_INFO");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 165");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected()) {
                        if (ScreenMirror.getInstance().device != null) {
                            if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                                ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                            }
                        }
                    }
                } else if (!ScreenMirror.getInstance().isVizio()
                        && !ScreenMirror.getInstance().isPhilips()
                        && !ScreenMirror.getInstance().isPanasonic()
                        && !ScreenMirror.getInstance().isSony()
                        && ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();

                }

            }
        });


        // Menu: shell key event 82 is KEYCODE_MENU, and Android TV gets 82 as well. isLg performs
        // a MouseControl click.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_MENU");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 82");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected()) {
                        if (ScreenMirror.getInstance().device != null) {
                            if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                                ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                            }
                        }
                    }
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(82);
                } else if (!ScreenMirror.getInstance().isVizio()
                        && !ScreenMirror.getInstance().isPhilips()
                        && !ScreenMirror.getInstance().isPanasonic()
                        && !ScreenMirror.getInstance().isSony()
                        && ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();

                }

            }
        });

        // Mute swaps its background before feedback and dispatch, so the icon changes even when no
        // device receives a command.
        muteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: on the first press after creation, muted is true, so the mute drawable is
                // shown and muted becomes false. The second press shows the unmute drawable and
                // sets it back to true.
                if (muted) {
                    muteLayout.setBackground(getResources().getDrawable(R.drawable.mute));
                    muted = false;
                } else {
                    muteLayout.setBackground(getResources().getDrawable(R.drawable.unmute));
                    muted = true;
                }

                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_MUTE");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Shell key event 91 is Android's KEYCODE_MUTE, while the Android TV branch
                    // below sends 164.
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 91");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected()) {
                        if (ScreenMirror.getInstance().device != null) {
                            if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                                ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                            }
                        }
                    }
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(164);
                } else if (!ScreenMirror.getInstance().isVizio()
                        && !ScreenMirror.getInstance().isPhilips()
                        && !ScreenMirror.getInstance().isPanasonic()
                        && !ScreenMirror.getInstance().isSony()
                        && ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();

                }

            }
        });

        // Source: "KEY_SOURCE"; shell key event 178 is KEYCODE_TV_INPUT, and Android TV also gets
        // 178. The isLg and isVidaa paths are the same as for Menu.
        sourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrationEnabled) {
                    v.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    );
                }

                if (soundEnabled) {
                    clickSound.start();
                }
                if (s0_2.e(RemoteFragment.this)) {
                    CastManager.getInstance(getActivity()).sendPayload("KEY_SOURCE");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(getActivity()).sendMessage("input keyevent 178");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected()) {
                        if (ScreenMirror.getInstance().device != null) {
                            if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                                ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                            }
                        }
                    }
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(178);
                } else if (!ScreenMirror.getInstance().isVizio()
                        && !ScreenMirror.getInstance().isPhilips()
                        && !ScreenMirror.getInstance().isPanasonic()
                        && !ScreenMirror.getInstance().isSony()
                        && ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();

                }

            }
        });

        // The fragment manager attaches this unattached view to the container.
        return view;
    }

    /**
     * Runs after onCreateView whenever the fragment resumes. Clearing MainActivity.isFirstLaunch
     * before the request means later resumes, and views created later, skip the review path.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (isAdded() && activity != null && MainActivity.isFirstLaunch) {
            MainActivity.isFirstLaunch = false;
            requestInAppReview();
        }
    }

    /**
     * Starts an in-app review request and always finishes by handing a task to DialogLauncher. The
     * task fails at once when no service is available; otherwise the request is queued on the
     * service's handler.
     */
    public final void requestInAppReview() {
        // requireContext throws when the fragment is not attached. The application context is used
        // instead when present, so the objects built below do not hold the activity context.
        Context context = requireContext();
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        // The manager wraps a new ReviewManagerImpl; that impl is read back through manager.impl
        // for its package name and service.
        ReviewManager manager = new ReviewManager(new ReviewManagerImpl(context));
        ReviewManagerImpl impl = manager.impl;
        PlayCoreLogger logger = ReviewManagerImpl.logger;
        logger.log("requestInAppReview (%s)", impl.packageName);
        Task request;
        // A null service means, per the logged message, that the store app is missing or
        // unofficial. The request becomes an already-failed task carrying a ReviewException, and
        // no service work is done.
        if (impl.service == null) {
            Object[] args = new Object[0];
            // The isLoggable guard means the message is formatted only when ERROR logging is
            // enabled for the "PlayCore" tag.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore",
                        PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
            }
            request = Tasks.forException(new ReviewException());
        } else {
            // This source's task is what DialogLauncher will observe. ReviewRequestTask receives
            // the same source in both of its source arguments.
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            ReviewService service = impl.service;
            ReviewRequestTask requestTask = new ReviewRequestTask(impl, completionSource, completionSource);
            // The source is added to service.pendingTasks and given a ServiceTaskListener under
            // service.lock. This happens before the connect task is posted, so it is tracked
            // before any handler work can complete it.
            synchronized (service.lock) {
                service.pendingTasks.add(completionSource);
                completionSource.task.addOnCompleteListener(new ServiceTaskListener(service, completionSource));
            }
            synchronized (service.lock) {
                // getAndIncrement returns the old count and always increments it. For example, 0
                // becomes 1 with nothing logged, and 1 becomes 2 with "Already connected to the
                // service." logged.
                if (service.connectionCount.getAndIncrement() > 0) {
                    PlayCoreLogger serviceLogger = service.logger;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayCoreLogger.format(serviceLogger.tag, "Already connected to the service.", args));
                    }
                }
            }
            // The connect task is posted to the service's handler, so connecting and sending the
            // request happen on that handler's thread, and this method returns without waiting.
            ServiceConnectTask connectTask = new ServiceConnectTask(service, completionSource, requestTask);
            service.getHandler().post(connectTask);
            request = completionSource.task;
        }

        // The listener is attached in both branches, so DialogLauncher receives either the
        // immediate ReviewException failure or the service's later result.
        request.addOnCompleteListener(new DialogLauncher(this, manager));
    }
}
