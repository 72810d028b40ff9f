/*
 * Turns a Roku remote layout into commands for the device selected in ScreenMirror, queued on the
 * RokuManager singleton. The four arrow buttons use touch listeners that queue a key-down command
 * on press and a key-up command on release; every other button queues a single keypress on click.
 * sendKeyPress, sendKeyDown and sendKeyUp share one gate: no selected device sends a
 * ROKU_NETWORK_ERROR broadcast, a null or empty IP shows a toast, and otherwise RokuManager
 * connects to the IP and the command is queued with code 1, 2 or 3 respectively. Creating the view
 * also clears SplashActivity.showAds.
 */
package app.remote.control;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.prefs.RemoteCommand;
import app.prefs.RokuManager;
import app.prefs.ScreenMirror;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.SplashActivity;

public class RokuRemoteFragment extends Fragment {
    /**
     * Button references are set in onCreateView from the inflated layout and stay null until it
     * runs.
     */
    public ImageButton upButton, downButton, leftButton, rightButton, okButton;
    public ImageButton powerButton, backButton, homeButton;
    public ImageButton recordButton, infoButton, rewindButton, playButton,
            forwardButton, volumeUpButton, volumeDownButton,refreshButton;

    /**
     * Queues a single keypress, command code 1, for the device held by ScreenMirror. With no
     * device it broadcasts the network error; with a device but a null or empty IP it shows the
     * noroku toast; otherwise it connects RokuManager to that IP and queues the command. Every
     * key, the volume keys included, becomes the same code-1 command, so VolumeUp and Select
     * differ only in the key string.
     */
    public final void sendKeyPress(String key) {
        if (ScreenMirror.getInstance().device != null){
        String ip = ScreenMirror.getInstance().device.getIpAddress();
        if (ScreenMirror.getInstance().device != null){
        if (ip != null && ip.length() > 0) {
            // RokuManager is fetched by context and connect(ip) is called before every command,
            // not once per screen.
            RokuManager rokuManager = RokuManager.getInstance(getContext());
            rokuManager.connect(ip);
            if (key.equals("VolumeUp")){
                rokuManager.queue.add(RemoteCommand.create(1,key));
            }
            else if (key.equals("VolumeDown")){
                rokuManager.queue.add(RemoteCommand.create(1,key));
            }
            else if (key.equals("VolumeMute")){
                rokuManager.queue.add(RemoteCommand.create(1,key));
            }
            else {
                rokuManager.queue.add(RemoteCommand.create(1,key));
            }

        } else Toast.makeText(getContext(), getString(R.string.noroku),
                Toast.LENGTH_LONG).show();
        }

        }else {
            showNetworkError();
        }
    }

    /**
     * Same checks as sendKeyPress but queues command code 2; the arrow touch listeners call it on
     * press and pair it with sendKeyUp on release.
     */
    public final void sendKeyDown(String key) {
        if (ScreenMirror.getInstance().device != null){
        String ip = ScreenMirror.getInstance().device.getIpAddress();
        if (ScreenMirror.getInstance().device != null){
        if (ip != null && ip.length() > 0) {
            RokuManager rokuManager = RokuManager.getInstance(getContext());
            rokuManager.connect(ip);
            rokuManager.queue.add(RemoteCommand.create(2,key));
        } else Toast.makeText(getContext(), getString(R.string.noroku),
                Toast.LENGTH_LONG).show();
        }
        }else {
            showNetworkError();
        }

    }

    /**
     * Queues command code 3 for the release half of a held arrow; if the device is gone between
     * press and release, no release is queued and the error broadcast is sent instead.
     */
    public final void sendKeyUp(String key) {
        if (ScreenMirror.getInstance().device != null){
        String ip = ScreenMirror.getInstance().device.getIpAddress();
        if (ScreenMirror.getInstance().device != null){
        if (ip != null && ip.length() > 0) {
            RokuManager rokuManager = RokuManager.getInstance(getContext());
            rokuManager.connect(ip);
            rokuManager.queue.add(RemoteCommand.create(3,key));
        } else Toast.makeText(getContext(), getString(R.string.noroku),
                Toast.LENGTH_LONG).show();
        }

        }else {
            showNetworkError();
        }
    }

    /**
     * Broadcasts ROKU_NETWORK_ERROR limited by setPackage to the app's own package, so only
     * receivers in that package get it. getActivity() must be non-null, so this only works while
     * the fragment is attached.
     */
    public final void showNetworkError() {
        Intent intent = new Intent("ROKU_NETWORK_ERROR");
        intent.setPackage("com.obnetix.tvremoteforall");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_remote_roku, container, false);
        // Opening this screen clears the static SplashActivity.showAds flag, which stays false
        // until other code sets it again.
        SplashActivity.showAds = false;
        powerButton = layout.findViewById(R.id.btn_on_off);
        backButton = layout.findViewById(R.id.btn_back);
        homeButton = layout.findViewById(R.id.btn_home);

        okButton = layout.findViewById(R.id.btn_ok);
        leftButton = layout.findViewById(R.id.btn_left);
        upButton = layout.findViewById(R.id.btn_up);
        rightButton = layout.findViewById(R.id.btn_right);
        downButton = layout.findViewById(R.id.btn_down);
        refreshButton = layout.findViewById(R.id.btn_refresh);
        recordButton = layout.findViewById(R.id.btn_record);
        // The star button is the one wired to the Info key below.
        infoButton = layout.findViewById(R.id.btn_star);
        rewindButton = layout.findViewById(R.id.btn_backward);
        playButton = layout.findViewById(R.id.btn_play);
        forwardButton = layout.findViewById(R.id.btn_forward);
        volumeUpButton = layout.findViewById(R.id.btn_volup);
        volumeDownButton = layout.findViewById(R.id.btn_voldown);

        // The arrow buttons use touch listeners rather than clicks so press and release reach the
        // device as separate commands.
        downButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN and ACTION_UP send commands; moves and any other action types
                // are ignored.
                int action = event.getAction();
                if (action == android.view.MotionEvent.ACTION_DOWN) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    // Down key is pressed down
                    sendKeyDown("Down");
                } else if (action == android.view.MotionEvent.ACTION_UP) {
                    // Down key is released or lifted up
                    sendKeyUp("Down");
                }
                // Returning false leaves the event to the button's own handling; because the
                // button is clickable, it keeps receiving the gesture, so ACTION_UP still reaches
                // this listener and the pressed state still shows.
                return false;
            }
        });

        rightButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == android.view.MotionEvent.ACTION_DOWN) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    // Right key is pressed down
                    sendKeyDown("Right");
                } else if (action == android.view.MotionEvent.ACTION_UP) {
                    // Right key is released or lifted up
                    sendKeyUp("Right");
                }
                return false;
            }
        });
        leftButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == android.view.MotionEvent.ACTION_DOWN) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    // Left key is pressed down
                    sendKeyDown("Left");
                } else if (action == android.view.MotionEvent.ACTION_UP) {
                    // Left key is released or lifted up
                    sendKeyUp("Left");
                }
                return false;
            }
        });
        upButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == android.view.MotionEvent.ACTION_DOWN) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    // Up key is pressed down
                    sendKeyDown("Up");
                } else if (action == android.view.MotionEvent.ACTION_UP) {
                    // Up key is released or lifted up
                    sendKeyUp("Up");
                }
                return false;
            }
        });

        // The remaining buttons send one code-1 keypress per click, after the touch is released.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("Select");
            }
        });

        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("Power");
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("Back");
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("Home");
            }
        });
        // The refresh button sends the InstantReplay key.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("InstantReplay");
            }
        });

        // The record button sends VolumeMute.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("VolumeMute");
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("Info");
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("Rev");
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("Fwd");
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("Play");
            }
        });

        // Volume buttons use clicks, not press and release pairs, so holding one queues only one
        // command.
        volumeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("VolumeUp");
            }
        });

        volumeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                sendKeyPress("VolumeDown");
            }
        });
return layout;
    }
}
