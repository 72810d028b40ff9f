/*
 * Builds a TV remote screen with a number pad, transport keys and four colour keys, and turns each
 * tap into a command for whichever TV type ScreenMirror reports. onCreateView does all the work in
 * one pass: it styles the status bar, reads the vibration, sound and language settings, binds the
 * views, attaches one listener per key and finally hides keys that some TV types have no route
 * for. Each listener gives optional haptic and sound feedback first, then walks a chain of type
 * checks where the first match sends the command through CastManager, DeviceController,
 * ErrorReporter, IrController or a ConnectSDK capability. Settings and key visibility are fixed
 * when the view is created, while the TV type is checked again on every tap.
 */
package app.remote.control;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.TVControl;
import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import app.prefs.CastManager;
import app.prefs.DeviceController;
import app.prefs.ScreenMirror;
import androidtv.ErrorReporter;
import vidaa.IrController;

/**
 * Its instance fields are view references, the host activity, the click sound player and the two
 * feedback flags. All of them are assigned inside onCreateView, so none holds a usable value until
 * that method has run, and a recreated view reloads them all from the stored preferences.
 */
public class ControlFragment extends Fragment {

    /**
     * The back arrow at the top of the screen. Its click handler is attached in onCreateView, and
     * it is turned 180 degrees when the stored language label is one of the four matched there.
     */
    public ImageView backArrow;
    /**
     * One player is shared by every key on the screen. When sound is enabled, each tap calls
     * start() on it. Under MediaPlayer's state rules, a tap that comes while the sound is still
     * playing does not restart it. A tap after playback has completed plays it again from the
     * beginning.
     */
    public MediaPlayer clickSound;

    /**
     * The digit, previous-channel, teletext-mix and transport keys are bound as LinearLayouts, not
     * buttons. Any clickable container in the layout works as long as its id matches. If an id is
     * missing from the layout, findViewById returns null, and the setOnClickListener call in
     * onCreateView then throws a NullPointerException.
     */
    public LinearLayout digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button,
            digit8Button, digit9Button, digit0Button, channelPrevButton, ttxMixButton, fastForwardButton, rewindButton, playButton, pauseButton;
    /**
     * The colour keys are ImageButtons. All four are hidden when isFireTv, isAndroidTv, isVizio,
     * isPhilips, isPanasonic or isSony is true at view creation.
     */
    public ImageButton redButton, yellowButton, greenButton, blueButton;
    /**
     * Both flags are read once, from two separate preference files, in onCreateView. A change made
     * in settings later only takes effect when this view is created again.
     */
    public boolean vibrationEnabled, soundEnabled;

    /**
     * The field is static, so it outlives both this fragment and its activity. The only place
     * shown that writes it is the premium click handler, which sets it to true after asking the
     * host activity to finish. Nothing in this class sets it back to false.
     */
    public static boolean openedPremium = false;

    /**
     * The host activity, captured when the view is created. It is used for the window, for the
     * preference files, for the premium intent and as the context passed to
     * CastManager.getInstance and DeviceController.getInstance. Listeners read this field, not a
     * local copy, so they always use the activity from the latest onCreateView.
     */
    public FragmentActivity activity;

    /**
     * Inflates the layout with attachToRoot false, because the fragment manager adds the returned
     * view to the container itself. getActivity() is dereferenced straight away, so this assumes
     * the fragment is attached, which holds when the framework calls onCreateView.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_control, container, false);
        activity = getActivity();
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent. That is why these two flag changes come before the colour
        // is set. The change applies to the whole activity window, not just to this fragment's
        // area.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.app_color));

        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        boolean isPremiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false);
        // The player is created before any listener is attached, so it exists when the first
        // sound-enabled tap arrives.
        clickSound = MediaPlayer.create(activity, R.raw.btn_click);

        // Vibration and sound each live in their own preference file under a single key. Both are
        // read here, before any listener is attached, so every tap sees a value that has already
        // been loaded.
        SharedPreferences sharedPreferences1 = activity.getSharedPreferences("VibrationPreferences", Context.MODE_PRIVATE);
        vibrationEnabled = sharedPreferences1.getBoolean("vibration", false);  // Default to false

        SharedPreferences sharedPreferencesSound = activity.getSharedPreferences("SoundPreferences", Context.MODE_PRIVATE);
        soundEnabled = sharedPreferencesSound.getBoolean("sound", false);  // Default to false

        // The animated premium badge in the layout opens the purchase screen.
        LottieAnimationView premium = rootView.findViewById(R.id.premium);
        premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean splashDone = SplashActivity.splashDone;
                // The purchase screen is started first and the host activity is finished
                // afterwards. Finishing removes this activity from the back stack, so leaving the
                // purchase screen does not return here.
                startActivity(new Intent(activity, PremiumActivity.class));
                activity.finish();
                // finish() only schedules the teardown, so these writes still run after it.
                // Because the fields are static, they keep their values once the activity is gone:
                // three flags owned by other fragments are cleared and openedPremium is set.
                HomeFragment.premiumOpened = false;
                SettingsFragment.shouldRefresh = false;
                RemoteFragment.premiumRequested = false;
                openedPremium = true;
            }
        });

        backArrow = rootView.findViewById(R.id.back);
        backArrow.setOnClickListener(new com.google.android.material.search.i_2(this, 3));

        // The language label comes from the general preference file and defaults to "English",
        // which leaves the arrow as it is. Matching is by exact string, including the punctuation
        // between each name and its script, so a label stored in any other form also leaves the
        // arrow unrotated.
        SharedPreferences SP = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String selectedLanguage = SP.getString("Language", "English");

        if (selectedLanguage.equals("Urdu-\u0627\u0631\u062f\u0648") ||
                selectedLanguage.equals("Arabic \u2013 \u0639\u0631\u0628\u064a") ||
                selectedLanguage.equals("Persian \u2013 \u0641\u0627\u0631\u0633\u06cc") || selectedLanguage.equals("Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea")) {
            // The four matched labels are Urdu, Arabic, Persian and Hebrew, all right-to-left
            // languages. Rotating by 180 degrees makes the arrow point the other way for those
            // readers.
            backArrow.setRotation(180);
        }

        // These lookups are the only place that ties a layout id to a field, and so to the command
        // its listener sends. btn_pre, btn_min and btn_a to btn_d do not follow the field names,
        // so check the ids here before moving keys in the layout.
        digit1Button = rootView.findViewById(R.id.btn_1);
        digit2Button = rootView.findViewById(R.id.btn_2);
        digit3Button = rootView.findViewById(R.id.btn_3);
        digit4Button = rootView.findViewById(R.id.btn_4);
        digit5Button = rootView.findViewById(R.id.btn_5);
        digit6Button = rootView.findViewById(R.id.btn_6);
        digit7Button = rootView.findViewById(R.id.btn_7);
        digit8Button = rootView.findViewById(R.id.btn_8);
        digit9Button = rootView.findViewById(R.id.btn_9);
        digit0Button = rootView.findViewById(R.id.btn_0);
        channelPrevButton = rootView.findViewById(R.id.btn_pre);
        ttxMixButton = rootView.findViewById(R.id.btn_min);
        fastForwardButton = rootView.findViewById(R.id.btn_forward);
        rewindButton = rootView.findViewById(R.id.btn_rewind);
        playButton = rootView.findViewById(R.id.btn_play);
        pauseButton = rootView.findViewById(R.id.btn_pause);
        // The lettered ids map to colours in this order: btn_a is red, btn_b is yellow, btn_c is
        // green and btn_d is blue.
        redButton = rootView.findViewById(R.id.btn_a);
        yellowButton = rootView.findViewById(R.id.btn_b);
        greenButton = rootView.findViewById(R.id.btn_c);
        blueButton = rootView.findViewById(R.id.btn_d);


        // Every listener follows the same order: haptic feedback, then the click sound, then
        // exactly one routing branch. The first type check that is true decides the branch, so a
        // device that reported two types would get the earlier route. The order here is isSamsung,
        // isLg, isFireTv, isAndroidTv, then isVidaa.
        digit1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_IGNORE_GLOBAL_SETTING makes the view vibrate even when the system-wide
                // touch feedback setting is off. The app's own vibration preference therefore
                // decides on its own.
                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                // Feedback is given before the routing code, so a tap still vibrates and clicks
                // when no TV is connected or when no branch matches.
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    // The Samsung payload is the plain string "KEY_" followed by the digit, so
                    // keys 0 to 9 send KEY_0 to KEY_9.
                    CastManager.getInstance(activity).sendPayload("KEY_1");
                } else if (ScreenMirror.getInstance().isLg()) {
                    // The connection flag and a non-null device are both checked before the
                    // capability is requested, and the capability itself is checked for null. An
                    // unconnected device, or one without MouseControl, just ignores the tap.
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).getMouseControl();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Fire TV digits are sent as text commands through DeviceController. The
                    // number after "input keyevent" runs from 144 for digit 0 to 153 for digit 9,
                    // so digit n uses 144 plus n; here digit 1 gives 145. Every command string
                    // ends with a newline.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 145\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    // Android TV is given the platform KeyEvent constant directly, not a numeric
                    // literal.
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_1);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    // This point is reached only when none of isVizio, isPhilips, isPanasonic and
                    // isSony is true. For those four types the tap gives feedback and sends
                    // nothing.
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }
            }
        });

        // The listeners for digits 2 to 9 and 0 repeat this chain with their own payload, key code
        // and constant. Any change to the routing has to be copied into each of them separately.
        digit2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_2");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Here the value is 144 plus 2, giving 146.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 146\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_2);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }
            }
        });

        digit3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_3");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Digit 3 gives 144 plus 3, that is 147.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 147\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_3);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }

            }
        });

        digit4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_4");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Digit 4 gives 148.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 148\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_4);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }

            }
        });

        digit5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_5");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Digit 5 gives 149.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 149\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_5);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }

            }
        });

        digit6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_6");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Digit 6 gives 150.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 150\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_6);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }

            }
        });

        digit7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_7");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Digit 7 gives 151.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 151\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_7);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }
            }
        });

        digit8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_8");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {

                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }

                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Digit 8 gives 152.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 152\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_8);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }

            }
        });

        digit9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_9");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Digit 9 gives 153, the top of the digit range.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 153\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_9);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }

            }
        });

        digit0Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_0");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Digit 0 sits at the low end of the range with 144, one below digit 1's 145,
                    // even though its button is bound last.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 144\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_0);
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic() && !ScreenMirror.getInstance().isSony()) {
                    if (ScreenMirror.getInstance().isVidaa()) {
                        IrController.getInstance().sendCommand();
                    }
                }

            }
        });

        // This chain has no isAndroidTv or isVidaa branch. Both of those types have this key
        // hidden at the end of onCreateView, so a tap on the visible screen never needs those
        // routes.
        ttxMixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    // The Samsung payload for this key is KEY_TTX_MIX.
                    CastManager.getInstance(activity).sendPayload("KEY_TTX_MIX");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Fire TV uses keyevent 233 here, a value outside the 144 to 153 digit range.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 233\n");
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic()) {
                    boolean isSony = ScreenMirror.getInstance().isSony();

                }
            }
        });

        // Samsung sends KEY_PRECH. The isLg branch uses the TVControl capability here, not
        // MouseControl.
        channelPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_PRECH");
                } else if (ScreenMirror.getInstance().isLg()) {
                    if (ScreenMirror.getInstance().isConnected() && ScreenMirror.getInstance().device.getCapability(TVControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(TVControl.class).channelDown(null);
                    }
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Fire TV uses keyevent 167 for this key.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 167\n");
                } else if (!ScreenMirror.getInstance().isVizio() && !ScreenMirror.getInstance().isPhilips() && !ScreenMirror.getInstance().isPanasonic()) {
                    boolean isSony = ScreenMirror.getInstance().isSony();
                }
            }
        });

        // The transport keys use a different chain from the digits, with no isLg case. After
        // isSamsung, isFireTv, isAndroidTv and isVidaa, any other connected device is driven
        // through its ConnectSDK MediaControl capability. A tap is ignored if that capability is
        // absent.
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_REWIND");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Fire TV rewind uses keyevent 88, and fast forward uses 87.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 88\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    // On Android TV, rewind is sent as KEYCODE_MEDIA_PREVIOUS and fast forward as
                    // KEYCODE_MEDIA_NEXT, not the media rewind and fast-forward codes.
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(MediaControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(MediaControl.class).rewind(null);
                    }
                }
            }
        });

        // Same chain as rewind, using payload KEY_FF and the MediaControl fastForward call.
        fastForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_FF");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(activity).sendMessage("input keyevent 87\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_MEDIA_NEXT);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(MediaControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(MediaControl.class).fastForward(null);
                    }
                }
            }
        });

        // Play and pause are separate calls with no toggle, so pressing one key never undoes the
        // other.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_PLAY");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    // Fire TV play uses keyevent 126, and pause uses the next value, 127.
                    DeviceController.getInstance(activity).sendMessage("input keyevent 126\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_MEDIA_PLAY);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(MediaControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(MediaControl.class).play(null);
                    }
                }
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_PAUSE");
                } else if (ScreenMirror.getInstance().isFireTv()) {
                    DeviceController.getInstance(activity).sendMessage("input keyevent 127\n");
                } else if (ScreenMirror.getInstance().isAndroidTv()) {
                    // Android TV uses the dedicated pause constant, which matches the separate
                    // play and pause keys on this screen.
                    ErrorReporter.getInstance().sendKeyCode(KeyEvent.KEYCODE_MEDIA_PAUSE);
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device.getCapability(MediaControl.class) != null) {
                        ScreenMirror.getInstance().device.getCapability(MediaControl.class).pause(null);

                    }
                }
            }
        });

        // The colour keys route only isSamsung, which sends KEY_RED and the other colour names,
        // and isVidaa, then fall back to MouseControl on any connected device. They have no
        // isFireTv or isAndroidTv branch; both types have these keys hidden below.
        redButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_RED");
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    // Unlike the transport keys, this fallback checks for a null device before
                    // asking it for a capability.
                    if (ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                }

            }
        });

        // Same chain as red, sending KEY_YELLOW; this field is bound to btn_b.
        yellowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_YELLOW");
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                }

            }
        });

        // Same chain again, sending KEY_GREEN; this field is bound to btn_c.
        greenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_GREEN");
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                }

            }
        });

        // The last colour key sends KEY_BLUE and is bound to btn_d.
        blueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vibrationEnabled) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                if (soundEnabled) {
                    clickSound.start();
                }
                if (ScreenMirror.getInstance().isSamsung()) {
                    CastManager.getInstance(activity).sendPayload("KEY_BLUE");
                } else if (ScreenMirror.getInstance().isVidaa()) {
                    IrController.getInstance().sendCommand();
                } else if (ScreenMirror.getInstance().isConnected()) {
                    if (ScreenMirror.getInstance().device != null) {
                        if (ScreenMirror.getInstance().device.getCapability(MouseControl.class) != null) {
                            ScreenMirror.getInstance().device.getCapability(MouseControl.class).click();
                        }
                    }
                }
            }
        });

        // Colour keys are hidden on these TV types; Android TV also hides the teletext and previous-channel keys
        if (ScreenMirror.getInstance().isFireTv() || ScreenMirror.getInstance().isAndroidTv() || ScreenMirror.getInstance().isVizio() || ScreenMirror.getInstance().isPhilips() || ScreenMirror.getInstance().isPanasonic() || ScreenMirror.getInstance().isSony()) {
            // GONE rather than INVISIBLE releases each key's space, so the keys left in the same
            // parent can take it up.
            redButton.setVisibility(View.GONE);
            yellowButton.setVisibility(View.GONE);
            greenButton.setVisibility(View.GONE);
            blueButton.setVisibility(View.GONE);
            // isFireTv keeps the teletext and previous-channel keys, because their listeners send
            // keyevents 233 and 167 for that type.
            if (ScreenMirror.getInstance().isAndroidTv()) {
                ttxMixButton.setVisibility(View.GONE);
                channelPrevButton.setVisibility(View.GONE);
            }
        } else if (ScreenMirror.getInstance().isVidaa()) {
            ttxMixButton.setVisibility(View.GONE);
            channelPrevButton.setVisibility(View.GONE);
        }

        // Visibility is decided once, here, from the TV type at creation time. The listeners check
        // the type again on every tap, so if the type changes while this screen is open, the
        // visible keys and their routes can stop matching until the view is recreated.
        return rootView;
    }

}
