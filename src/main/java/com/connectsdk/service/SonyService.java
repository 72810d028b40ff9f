/*
 * Drives a networked TV over HTTP from a single stateful service object. Connecting posts a JSON
 * actRegister request to /sony/accessControl, and a 401 reply moves the object into PIN pairing.
 * Calling sendPairingKey then resends that request with a Basic Authorization header. Once
 * registered, the service pulls the remote-controller table from /sony/system into a name-to-code
 * map. Each key press is resolved through KEY_CASES and SonyVirtualKeyCodes to an entry of that
 * map and posted as a SOAP X_SendIRCC envelope to /sony/IRCC. Every request goes through
 * sendCommand on a background thread, sharing one static cookie store across all instances.
 */
package com.connectsdk.service;

import android.text.TextUtils;
import android.util.Base64;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.UniversalKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sony.SonyConnectionListener;
import com.connectsdk.service.sony.SonyVirtualKeyCodes;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sony service implementation class for any local discovered television from Sony.
 */
public class SonyService extends DeviceService implements MediaControl, KeyControl, TVControl, PowerControl, VolumeControl, SonyConnectionListener {

    /**
     * State for Sony Service object.
     */
    public enum State {
        /**
         * INITIAL means not registered, PAIRING means the TV answered 401 and a PIN is awaited,
         * and PAIRED means registration succeeded; only PAIRED counts as connected.
         */
        INITIAL,
        PAIRING,
        PAIRED
    }

    /**
     * Service identifier passed to the DiscoveryFilter built by discoveryFilter().
     */
    public static final String ID = "Sony";

    /**
     * Error text handed to onConnectFail when the PIN-authorized registration request fails,
     * whatever the HTTP status was.
     */
    public static final String SONY_ERROR_CONNECT_DURING_PAIRING = "Network error occured during pairing. Probably incorrect PIN code";

    /**
     * Written from response callbacks as well as from connect, disconnect, cancelPairing and
     * sendPairingKey, so its value follows whichever of those ran last.
     */
    public State state = State.INITIAL;
    /**
     * Created lazily by getRegisteredKeys and filled by getRemoteControllerCommands with
     * uppercased key names mapped to the codes sent in IRCC requests; entries are overwritten on a
     * later fetch, never removed.
     */
    private HashMap<String, String> registeredKeys;

    /**
     * Static, so every SonyService instance shares one cookie store: a session cookie set by one
     * TV is sent to every other, and cancelPairing on any instance clears them all.
     */
    private static final CookieManager cookieManager = new CookieManager();

    public SonyService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public SonyService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /**
     * Each new description resets the service to INITIAL and selects PIN-code pairing, so a
     * connection made with the old description is not counted as connected afterwards.
     */
    @Override
    public void setServiceDescription(ServiceDescription serviceDescription) {
        super.setServiceDescription(serviceDescription);
        this.pairingType = DeviceService.PairingType.PIN_CODE;
        this.state = State.INITIAL;
    }

    @Override
    public MediaControl getMediaControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getMediaControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public KeyControl getKeyControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getKeyControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public TVControl getTVControl() {
        return null;
    }

    @Override
    public CapabilityPriorityLevel getTVControlCapabilityLevel() {
        return null;
    }

    @Override
    public PowerControl getPowerControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getPowerControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    /**
     * PAIRED is set before the key table is fetched, so this can return true while registeredKeys
     * is still empty and key presses are dropped silently.
     */
    @Override
    public boolean isConnected() {
        return state == State.PAIRED;
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    /**
     * Besides resetting state, this empties the shared cookie store, so the next request starts
     * without a session cookie.
     */
    @Override
    public void cancelPairing() {
        this.state = State.INITIAL;
        cookieManager.getCookieStore().removeAll();
    }

    /**
     * Sends an unauthenticated registration request; the outcome is decided asynchronously in
     * togglePairingKeyOnTV, which sets PAIRED, INITIAL or PAIRING. It is skipped only when already
     * PAIRED, so calling it during PAIRING sends the request again.
     */
    @Override
    public void connect() {
        if (state != State.PAIRED) {
            togglePairingKeyOnTV(false);
        }
    }

    /**
     * Makes no request unless pairing is in progress; in every non-INITIAL state the state drops
     * to INITIAL straight away, without waiting for any response.
     */
    @Override
    public void disconnect() {
        if (state != State.INITIAL) {
            if (state == State.PAIRING) {
                // Passing true stops a 401 reply to this request from moving the service back into
                // PAIRING and prompting for a PIN.
                togglePairingKeyOnTV(true);
            }

            this.state = State.INITIAL;
        }
    }

    /**
     * Compares the requested capability interface against each supported one and returns the
     * matching level getter's value; any class not listed gets NOT_SUPPORTED.
     */
    @Override
    public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        if (clazz.equals(PowerControl.class))
            return getPowerControlCapabilityLevel();
        if (clazz.equals(KeyControl.class))
            return getKeyControlCapabilityLevel();
        if (clazz.equals(MediaControl.class))
            return getMediaControlCapabilityLevel();
        if (clazz.equals(TVControl.class))
            return getMediaControlCapabilityLevel();
        if (clazz.equals(VolumeControl.class))
            return getVolumeControlCapabilityLevel();

        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, final ResponseListener<Object> listener) {
    }

    /**
     * Lazily creates the map, so callers never receive null; the returned map is the live instance
     * field, not a copy.
     */
    public HashMap<String, String> getRegisteredKeys() {
        if (registeredKeys == null) {
            registeredKeys = new HashMap<String, String>();
        }
        return registeredKeys;
    }

    /**
     * Each navigation and media method just forwards a fixed UniversalKeyCode to
     * sendKeyCode(UniversalKeyCode, ...), so its outcome depends on that key having been
     * registered.
     */
    @Override
    public void left(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.KEY_LEFT, listener);
    }

    @Override
    public void right(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.KEY_RIGHT, listener);
    }

    @Override
    public void up(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.KEY_UP, listener);
    }

    @Override
    public void down(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.KEY_DOWN, listener);
    }

    @Override
    public void back(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.BACK, listener);
    }

    @Override
    public void ok(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.CONFIRM, listener);
    }

    @Override
    public void home(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.HOME, listener);
    }

    /**
     * Public entry for sending any UniversalKeyCode, including those with no dedicated method; it
     * follows the same lookup as the named methods.
     */
    public void sendUniversalKeyCode(UniversalKeyCode code, ResponseListener<Object> listener) {
        sendKeyCode(code, listener);
    }

    @Override
    public void powerOn(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.POWER_ON, listener);
    }

    /**
     * Seeking has no key equivalent, so the listener always receives a not-supported error.
     */
    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void play(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.PLAY, listener);
    }

    @Override
    public void next(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.SKIP_FORWARD, listener);
    }

    @Override
    public void previous(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.SKIP_BACKWARD, listener);
    }

    @Override
    public void stop(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.STOP, listener);
    }

    @Override
    public void pause(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.PAUSE, listener);
    }

    @Override
    public void getPlayState(MediaControl.PlayStateListener listener) {

    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(MediaControl.PlayStateListener listener) {
        return null;
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.REWIND, listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.FAST_FORWARD, listener);
    }

    @Override
    public void getPosition(PositionListener listener) {
    }

    @Override
    public void getDuration(DurationListener listener) {

    }

    /**
     * Sends the POWER key, whereas powerOn sends POWER_ON; each resolves to its own
     * SonyVirtualKeyCodes entry.
     */
    @Override
    public void powerOff(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.POWER, listener);
    }

    public void info(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.INFO, listener);
    }


    /**
     * ChannelInfo Control
     */
    @Override
    public void getCurrentChannel(TVControl.ChannelListener listener) {

    }

    @Override
    public ServiceSubscription<TVControl.ChannelListener> subscribeCurrentChannel(TVControl.ChannelListener listener) {
        return null;
    }

    @Override
    public void channelUp(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.CHANNEL_UP, listener);
    }

    @Override
    public void channelDown(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.CHANNEL_DOWN, listener);
    }

    public void volumeUp(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.VOLUME_UP, listener);
    }

    public void volumeDown(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.VOLUME_DOWN, listener);
    }

    public void volumeMute(final ResponseListener<Object> listener) {
        sendKeyCode(UniversalKeyCode.MUTE, listener);
    }

    public CapabilityPriorityLevel getVolumeControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public VolumeControl getVolumeControl() {
        return this;
    }

    // Volume levels and mute state are not read or set through IRCC, only stepped by key.
    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
    }

    @Override
    public void getVolume(VolumeListener listener) {
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
    }

    @Override
    public void getMute(MuteListener listener) {
    }

    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        return null;
    }

    @Override
    public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
        return null;
    }

    @Override
    public void set3DEnabled(boolean enabled, ResponseListener<Object> listener) {

    }

    @Override
    public void get3DEnabled(State3DModeListener listener) {
    }

    @Override
    public ServiceSubscription<State3DModeListener> subscribe3DEnabled(State3DModeListener listener) {
        return null;
    }

    @Override
    public void getProgramList(TVControl.ProgramListListener listener) {

    }

    @Override
    public void getProgramInfo(TVControl.ProgramInfoListener listener) {

    }

    @Override
    public void getChannelList(TVControl.ChannelListListener listener) {

    }

    @Override
    public void setChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {

    }

    @Override
    public ServiceSubscription<TVControl.ProgramInfoListener> subscribeProgramInfo(TVControl.ProgramInfoListener listener) {
        return null;
    }

    @Override
    public ServiceSubscription<TVControl.ProgramListListener> subscribeProgramList(TVControl.ProgramListListener listener) {
        return null;
    }

    /**
     * The HTTP work runs off the calling thread through Util.runInBackground; results reach the
     * command's listener through Util.postSuccess or Util.postError.
     */
    @Override
    public void sendCommand(final ServiceCommand<?> serviceCommand) {
        Util.runInBackground(new Runnable() {

            @Override
            public void run() {
                // The payload is sent as its toString() text, used both for the body and for the
                // Content-Length header value.
                Object payload = serviceCommand.getPayload();
                try {
                    URI uri = URI.create(serviceCommand.getTarget());
                    HttpConnection connection = HttpConnection.newInstance(uri);

                    // The method name is compared case-insensitively; a name other than POST,
                    // DELETE, GET or PUT leaves the method unset on the connection.
                    if (serviceCommand.getHttpMethod().equalsIgnoreCase("POST")) {
                        if (payload != null) {
                            // Only POST carries a body; a payload on any other method is ignored.
                            connection.setHeader("Content-Length", String.valueOf(payload.toString().length()));
                            connection.setPayload(payload.toString());
                        }
                        connection.setMethod(HttpConnection.Method.POST);
                    } else if (serviceCommand.getHttpMethod().equalsIgnoreCase("DELETE")) {
                        connection.setMethod(HttpConnection.Method.DELETE);
                    } else if (serviceCommand.getHttpMethod().equalsIgnoreCase("GET")) {
                        connection.setMethod(HttpConnection.Method.GET);
                    } else if (serviceCommand.getHttpMethod().equalsIgnoreCase("PUT")) {
                        connection.setMethod(HttpConnection.Method.PUT);
                    }

                    // Command headers are applied after the method and body, so a command-supplied
                    // Content-Length replaces the one set above.
                    HashMap<String, String> headers = serviceCommand.getHeaders();
                    if (!headers.isEmpty()) {
                        for (Object key : headers.keySet()) {
                            connection.setHeader(key.toString(), headers.get(key));
                        }
                    }

                    // All stored cookies are joined with ';' using HttpCookie's string form,
                    // giving for instance "auth=abc" for one cookie or "a=1;b=2" for two.
                    if (cookieManager.getCookieStore().getCookies().size() > 0) {
                        connection.setHeader("Cookie",
                                TextUtils.join(";", cookieManager.getCookieStore().getCookies()));
                    }

                    // The request is executed before the status code and headers are read, so
                    // those reads reflect this request's response.
                    connection.execute();
                    int statusCode = connection.getResponseCode();
                    // Save/Update session  details
                    String cookie = connection.getResponseHeader("Set-Cookie");

                    // Only the first cookie parsed from a single Set-Cookie header is stored, and
                    // it is stored under a null URI, which is why it is sent to any host on later
                    // requests.
                    if (cookie != null) {
                        cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                    }

                    // Only status 200 counts as success and delivers the body string; 401 and
                    // every other status become ServiceCommandError.getError(statusCode), which
                    // togglePairingKeyOnTV relies on to start pairing.
                    if (statusCode == 200) {
                        Util.postSuccess(serviceCommand.getResponseListener(), connection.getResponseString());
                    } else {
                        Util.postError(serviceCommand.getResponseListener(), ServiceCommandError.getError(statusCode));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // An I/O failure reaches the listener as an error with code 0 and the
                    // exception message, distinct from any HTTP status.
                    Util.postError(serviceCommand.getResponseListener(),
                            new ServiceCommandError(0, e.getMessage(), null));
                }
            }
        });
    }

    /**
     * Matches discovered devices advertising the IRCC service type given here.
     */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:schemas-sony-com:service:IRCC:1");
    }


    /**
     * Posts {"method":"getRemoteControllerInfo","params":[],"id":1,"version":"1.0"} to
     * /sony/system and, on success, builds the key map that sendKeyCode depends on.
     */
    private void getRemoteControllerCommands() {
        String data = buildJSONPayload("getRemoteControllerInfo");
        StringBuilder uri = new StringBuilder("http://")
                .append(getServiceDescription().getIpAddress()).append("/sony/system");

        ServiceCommand<ResponseListener<Object>> command = new ServiceCommand<ResponseListener<Object>>(this, uri.toString(), data, new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // The response is expected to be the body string that sendCommand delivers on
                    // a 200 reply.
                    JSONObject rcInfo = new JSONObject((String) response);
                    JSONArray payload = rcInfo.getJSONArray("result");
                    // The key list is the second element of the result array; a reply shaped
                    // differently throws here, is caught below, and the map stays unfilled.
                    JSONArray deviceArray = (JSONArray) payload.get(1);

                    for (int i = 0; i < deviceArray.length(); i++) {
                        // Create object from the JSON
                        JSONObject device = deviceArray.getJSONObject(i);
                        // Names are uppercased before storing, so an entry
                        // {"name":"Home","value":"X"} is stored under "HOME"; a repeated name
                        // keeps the last value.
                        getRegisteredKeys().put(device.getString("name").toUpperCase(), device.getString("value"));
                    }
                    // Reached only after every entry is stored; any missing field or wrong type
                    // skips the report, leaving earlier entries in the map.
                    reportConnected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed fetch is ignored, so the service can be PAIRED with an empty key map.
            @Override
            public void onError(ServiceCommandError error) {
            }
        });
        command.setHttpMethod("POST");
        command.send();
    }


    /** The UniversalKeyCode each case of sendKeyCode stands for: case n is the name at n - 1. */
    private static final java.util.List<String> KEY_CASES = java.util.Arrays.asList(
            "POWER", "POWER_ON", "NUMBER_0", "NUMBER_1", "NUMBER_2", "NUMBER_3", "NUMBER_4",
            "NUMBER_5", "NUMBER_6", "NUMBER_7", "NUMBER_8", "NUMBER_9", "NUMBER_11", "NUMBER_12",
            "KEY_LEFT", "KEY_RIGHT", "KEY_UP", "KEY_DOWN", "HOME", "COMPONENT1", "COMPONENT2",
            "HDMI1", "ANALOGRGB1", "HDMI2", "HDMI3", "HDMI4", "TOP_MENU", "BACK", "ENTER", "GUIDE",
            "EXIT", "SOURCE", "THREED", "SUBTITLE", "PLAY", "PAUSE", "STOP", "FAST_FORWARD",
            "REWIND", "SKIP_FORWARD", "SKIP_BACKWARD", "RECORD", "VOLUME_UP", "VOLUME_DOWN", "MUTE",
            "CHANNEL_UP", "CHANNEL_DOWN", "BLUE", "GREEN", "RED", "YELLOW", "KEY_CURSOR_DOWN",
            "KEY_CURSOR_UP", "KEY_CURSOR_LEFT", "KEY_CURSOR_RIGHT", "DPAD_CENTER", "TV_RADIO", "TV",
            "TV_INPUT", "SYNC_MENU", "CLOSED_CAPTION", "WIDE", "ACTIONMENU", "NETFLIX", "HELP",
            "OPTIONS", "DIGITALTOGGLE", "DIGITAL", "AUDIO", "CONFIRM", "DISPLAY", "JUMP", "DUX",
            "ONETOUCHVIEW");

    /**
     * Sony specific
     */
    public void sendKeyCode(UniversalKeyCode keyCode, ResponseListener<Object> listener) {
        String keyName = null;
        // indexOf gives the position in KEY_CASES and +1 turns it into the case number, so
        // KEY_LEFT at index 14 selects case 15 and SonyVirtualKeyCodes.KEY_LEFT. A name not in the
        // list yields -1 + 1 = 0, which matches no case. Inserting or reordering names in
        // KEY_CASES shifts every later case, so the list and the cases must change together.
        switch (KEY_CASES.indexOf(keyCode.name()) + 1) {
            case 1:
                keyName = SonyVirtualKeyCodes.POWER.getCode();
                break;
            case 2:
                keyName = SonyVirtualKeyCodes.POWER_ON.getCode();
                break;
            case 3:
                keyName = SonyVirtualKeyCodes.NUMBER_0.getCode();
                break;
            case 4:
                keyName = SonyVirtualKeyCodes.NUMBER_1.getCode();
                break;
            case 5:
                keyName = SonyVirtualKeyCodes.NUMBER_2.getCode();
                break;
            case 6:
                keyName = SonyVirtualKeyCodes.NUMBER_3.getCode();
                break;
            case 7:
                keyName = SonyVirtualKeyCodes.NUMBER_4.getCode();
                break;
            case 8:
                keyName = SonyVirtualKeyCodes.NUMBER_5.getCode();
                break;
            case 9:
                keyName = SonyVirtualKeyCodes.NUMBER_6.getCode();
                break;
            case 10:
                keyName = SonyVirtualKeyCodes.NUMBER_7.getCode();
                break;
            case 11:
                keyName = SonyVirtualKeyCodes.NUMBER_8.getCode();
                break;
            case 12:
                keyName = SonyVirtualKeyCodes.NUMBER_9.getCode();
                break;
            case 13:
                keyName = SonyVirtualKeyCodes.NUMBER_11.getCode();
                break;
            case 14:
                keyName = SonyVirtualKeyCodes.NUMBER_12.getCode();
                break;
            case 15:
                keyName = SonyVirtualKeyCodes.KEY_LEFT.getCode();
                break;
            case 16:
                keyName = SonyVirtualKeyCodes.KEY_RIGHT.getCode();
                break;
            case 17:
                keyName = SonyVirtualKeyCodes.KEY_UP.getCode();
                break;
            case 18:
                keyName = SonyVirtualKeyCodes.KEY_DOWN.getCode();
                break;
            case 19:
                keyName = SonyVirtualKeyCodes.HOME.getCode();
                break;
            case 20:
                keyName = SonyVirtualKeyCodes.COMPONENT1.getCode();
                break;
            case 21:
                keyName = SonyVirtualKeyCodes.COMPONENT2.getCode();
                break;
            case 22:
                keyName = SonyVirtualKeyCodes.HDMI1.getCode();
                break;
            case 23:
                keyName = SonyVirtualKeyCodes.ANALOGRGB1.getCode();
                break;
            case 24:
                keyName = SonyVirtualKeyCodes.HDMI2.getCode();
                break;
            case 25:
                keyName = SonyVirtualKeyCodes.HDMI3.getCode();
                break;
            case 26:
                keyName = SonyVirtualKeyCodes.HDMI4.getCode();
                break;
            case 27:
                keyName = SonyVirtualKeyCodes.TOP_MENU.getCode();
                break;
            case 28:
                keyName = SonyVirtualKeyCodes.BACK.getCode();
                break;
            case 29:
                keyName = SonyVirtualKeyCodes.ENTER.getCode();
                break;
            case 30:
                keyName = SonyVirtualKeyCodes.GUIDE.getCode();
                break;
            case 31:
                keyName = SonyVirtualKeyCodes.EXIT.getCode();
                break;
            case 32:
                keyName = SonyVirtualKeyCodes.SOURCE.getCode();
                break;
            case 33:
                keyName = SonyVirtualKeyCodes.THREED.getCode();
                break;
            case 34:
                keyName = SonyVirtualKeyCodes.SUBTITLE.getCode();
                break;
            case 35:
                keyName = SonyVirtualKeyCodes.PLAY.getCode();
                break;
            case 36:
                keyName = SonyVirtualKeyCodes.PAUSE.getCode();
                break;
            case 37:
                keyName = SonyVirtualKeyCodes.STOP.getCode();
                break;
            case 38:
                keyName = SonyVirtualKeyCodes.FAST_FORWARD.getCode();
                break;
            case 39:
                keyName = SonyVirtualKeyCodes.REWIND.getCode();
                break;
            case 40:
                keyName = SonyVirtualKeyCodes.SKIP_FORWARD.getCode();
                break;
            case 41:
                keyName = SonyVirtualKeyCodes.SKIP_BACKWARD.getCode();
                break;
            case 42:
                keyName = SonyVirtualKeyCodes.RECORD.getCode();
                break;
            case 43:
                keyName = SonyVirtualKeyCodes.VOLUME_UP.getCode();
                break;
            case 44:
                keyName = SonyVirtualKeyCodes.VOLUME_DOWN.getCode();
                break;
            case 45:
                keyName = SonyVirtualKeyCodes.MUTE.getCode();
                break;
            case 46:
                keyName = SonyVirtualKeyCodes.CHANNEL_UP.getCode();
                break;
            case 47:
                keyName = SonyVirtualKeyCodes.CHANNEL_DOWN.getCode();
                break;
            case 48:
                keyName = SonyVirtualKeyCodes.BLUE.getCode();
                break;
            case 49:
                keyName = SonyVirtualKeyCodes.GREEN.getCode();
                break;
            case 50:
                keyName = SonyVirtualKeyCodes.RED.getCode();
                break;
            case 51:
                keyName = SonyVirtualKeyCodes.YELLOW.getCode();
                break;
            case 52:
                keyName = SonyVirtualKeyCodes.KEY_CURSOR_DOWN.getCode();
                break;
            case 53:
                keyName = SonyVirtualKeyCodes.KEY_CURSOR_UP.getCode();
                break;
            case 54:
                keyName = SonyVirtualKeyCodes.KEY_CURSOR_LEFT.getCode();
                break;
            case 55:
                keyName = SonyVirtualKeyCodes.KEY_CURSOR_RIGHT.getCode();
                break;
            case 56:
                keyName = SonyVirtualKeyCodes.DPAD_CENTER.getCode();
                break;
            case 57:
                keyName = SonyVirtualKeyCodes.TV_RADIO.getCode();
                break;
            case 58:
                keyName = SonyVirtualKeyCodes.TV.getCode();
                break;
            case 59:
                keyName = SonyVirtualKeyCodes.TV_INPUT.getCode();
                break;
            case 60:
                keyName = SonyVirtualKeyCodes.SYNC_MENU.getCode();
                break;
            case 61:
                keyName = SonyVirtualKeyCodes.CLOSED_CAPTION.getCode();
                break;
            case 62:
                keyName = SonyVirtualKeyCodes.WIDE.getCode();
                break;
            case 63:
                keyName = SonyVirtualKeyCodes.ACTIONMENU.getCode();
                break;
            case 64:
                keyName = SonyVirtualKeyCodes.NETFLIX.getCode();
                break;
            case 65:
                keyName = SonyVirtualKeyCodes.HELP.getCode();
                break;
            case 66:
                keyName = SonyVirtualKeyCodes.OPTIONS.getCode();
                break;
            case 67:
                keyName = SonyVirtualKeyCodes.DIGITALTOGGLE.getCode();
                break;
            case 68:
                keyName = SonyVirtualKeyCodes.DIGITAL.getCode();
                break;
            case 69:
                keyName = SonyVirtualKeyCodes.AUDIO.getCode();
                break;
            case 70:
                keyName = SonyVirtualKeyCodes.CONFIRM.getCode();
                break;
            case 71:
                keyName = SonyVirtualKeyCodes.DISPLAY.getCode();
                break;
            case 72:
                keyName = SonyVirtualKeyCodes.JUMP.getCode();
                break;
            case 73:
                keyName = SonyVirtualKeyCodes.DUX.getCode();
                break;
            case 74:
                keyName = SonyVirtualKeyCodes.ONETOUCHVIEW.getCode();
                break;
        }

        // An unmapped key code, or a code string not present in the fetched map, sends nothing and
        // never calls the listener.
        if (keyName != null) {
            // The lookup key is the code string from SonyVirtualKeyCodes, matched against the
            // uppercased names stored from the TV's remote-controller table.
            String value = getRegisteredKeys().get(keyName);
            if (value != null) {
                // The registered value is placed inside the IRCCCode element of a SOAP X_SendIRCC
                // envelope; combineStrings simply concatenates the prefix, value and suffix.
                String body = new String(combineStrings("<?xml version=\"1.0\"?><s:Envelope "
                        + "xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                        + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                        + "<s:Body><u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>",
                        value,
                        "</IRCCCode></u:X_SendIRCC></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8));
                // Unlike registration, key presses go to /sony/IRCC on the host from the current
                // service description.
                StringBuilder uri = new StringBuilder("http://")
                        .append(getServiceDescription().getIpAddress()).append("/sony/IRCC");

                ServiceCommand<ResponseListener<Object>> command = new ServiceCommand<ResponseListener<Object>>(this, uri.toString(), body, listener);
                // The SOAP action header names the same IRCC service type and action as the
                // envelope body.
                command.setHeader("SOAPACTION", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"");
                command.setHttpMethod("POST");
                command.send();
            }
        }
    }

    /**
     * Convenience overload for methods that take no parameters; the params field becomes an empty
     * array.
     */
    private String buildJSONPayload(String method) {
        return buildJSONPayload(method, null);
    }

    /**
     * Wraps a method name and parameter array into the JSON-RPC-style envelope used by both
     * /sony/system and /sony/accessControl.
     */
    private String buildJSONPayload(String method, JSONArray array) {
        try {
            Object params = array != null ? array : new JSONArray();
            JSONObject topLevel = new JSONObject();

            topLevel.put("method", method);
            topLevel.put("params", params);
            // The id is always 1 because each request is sent on its own and responses are never
            // matched by id.
            topLevel.put("id", 1);
            topLevel.put("version", "1.0");

            // Returns null if building the JSON fails, and that null then becomes the payload of
            // the command.
            return new String(topLevel.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Always builds the actRegister POST to /sony/accessControl; the code argument only matters
     * when addAdditionalHeaders is true.
     */
    private <T> ServiceCommand<ResponseListener<T>> buildCommand(String code, ResponseListener<T> listener, boolean addAdditionalHeaders) {
        // A new payload is built each time, so Util.uniqueID() supplies the client id for every
        // registration attempt.
        String authData = buildPairingPayload();
        StringBuilder uri = new StringBuilder("http://");
        uri.append(getServiceDescription().getIpAddress()).append("/sony/accessControl");

        ServiceCommand<ResponseListener<T>> command = new ServiceCommand<ResponseListener<T>>(this, uri.toString(), authData, listener);
        command.setHttpMethod("POST");

        // With the flag false, as in togglePairingKeyOnTV, no Authorization header is sent and the
        // "0000" passed there is never used.
        if (addAdditionalHeaders) {
            // The PIN is used as the password with an empty user name, so a PIN of "1234" gives
            // ":1234", which encodes to "OjEyMzQ=".
            String authDigest = combineStrings(":", code);
            // NO_WRAP keeps the Base64 text on one line, so no line break ends up inside the
            // header value.
            command.setHeader("Authorization", "Basic " + Base64.encodeToString(authDigest.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            command.setHeader("Connection", "keep-alive");
        }

        return command;
    }

    public static String combineStrings(String first, String second) {
        return first + second;
    }

    public static String combineStrings(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Builds actRegister params as a two-element array: a device object (client id, nickname,
     * access level) followed by an array holding one function entry.
     */
    private String buildPairingPayload() {
        try {
            JSONObject device = new JSONObject();
            device.put("clientid", Util.uniqueID());
            device.put("nickname", "Sonyfy");
            device.put("level", "private");

            JSONObject function = new JSONObject();
            function.put("value", "yes");
            function.put("function", "WOL");
            JSONArray functionArray = new JSONArray();
            functionArray.put(function);

            // Array order matters because the device object must be the first parameter and the
            // function array the second.
            JSONArray params = new JSONArray();
            params.put(device);
            params.put(functionArray);

            return buildJSONPayload("actRegister", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Public way to re-fetch the remote-controller table; it is also what onConnectSucceeded calls
     * after registration.
     */
    public void fetchLookupInfo() {
        getRemoteControllerCommands();
    }

    /**
     * Sends unauthenticated registration to learn whether the TV already accepts this client; any
     * reply body moves the service to PAIRED or INITIAL, and a 401 starts PIN pairing unless
     * disconnecting.
     */
    private void togglePairingKeyOnTV(final boolean disconnecting) {
        buildCommand("0000", new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject topLevel = new JSONObject(response);
                    // A reply with no "error" array throws here, and the catch below treats that
                    // as a successful registration.
                    JSONArray errorArray = topLevel.getJSONArray("error");

                    // An error array of exactly two entries whose first is 40005 resets to INITIAL
                    // with no callback; any other error content is treated as registered.
                    if (errorArray.length() == 2 && errorArray.get(0).equals(40005)) {
                        state = State.INITIAL;
                    } else {
                        state = State.PAIRED;
                        onConnectSucceeded();
                    }
                } catch (JSONException e) {
                    // Reaching here means the reply had no usable error array, which is handled
                    // the same as success: PAIRED, then the key table is fetched.
                    state = State.PAIRED;
                    onConnectSucceeded();
                }
            }

            public void onSuccess(Error error) {
                if (listener != null) {
                    listener.onDisconnect(SonyService.this, error);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                // Only a 401 on a connect attempt starts pairing; a 401 while disconnecting and
                // every other error code leave state unchanged and notify no one.
                if (error.getCode() == 401 && !disconnecting) {
                    state = State.PAIRING;
                    onPairingRequired();
                }
            }
        }, false).send();
    }

    // SonyConnectionListener Methods
    @Override
    public void onError(Exception error) {

    }

    @Override
    public void onConnectSucceeded() {
        // actRegister was successful, need to pull IRCC codes from the device now
        fetchLookupInfo();
    }

    /**
     * Posts to the UI thread and passes the PIN_CODE pairing type set in setServiceDescription,
     * with null as the last argument; the caller is expected to answer through sendPairingKey.
     */
    @Override
    public void onPairingRequired() {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPairingRequired(SonyService.this, SonyService.this.pairingType, null);
                }
            }
        });
    }

    /**
     * The listener callback is posted to the UI thread, but the state reset below runs straight
     * away on the calling thread, so state is already INITIAL before the listener runs.
     */
    @Override
    public void onConnectFail(final String error) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnectionFailure(SonyService.this, new Error(error));
                }
            }
        });

        this.state = State.INITIAL;
    }

    /**
     * Reports a disconnect with a null error on the UI thread and resets state to INITIAL
     * immediately.
     */
    @Override
    public void onClose() {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDisconnect(SonyService.this, null);
                }
            }
        });

        this.state = State.INITIAL;
    }

    /**
     * Completes pairing: a non-empty PIN is sent as Basic credentials on the same actRegister
     * request that connect sends without them.
     */
    @Override
    public void sendPairingKey(String pairingKey) {
        // A null or empty PIN sends nothing; onConnectFail reports the failure, then cancelPairing
        // resets state and clears the shared cookies.
        if (pairingKey == null || pairingKey.length() == 0) {
            onConnectFail("User has entered empty pairing pin code");

            // Invalid pin code, force to initial state
            cancelPairing();
        } else {
            // State stays PAIRING until the authorized request succeeds or fails.
            this.state = State.PAIRING;

            // Passing true adds the Authorization header built from this PIN and a keep-alive
            // Connection header.
            buildCommand(pairingKey, new ResponseListener<Object>(){
                @Override
                public void onSuccess(Object object) {
                    // Any 200 reply counts as success, so the body is not inspected before
                    // fetching the key table.
                    state = State.PAIRED;
                    onConnectSucceeded();
                }

                @Override
                public void onError(ServiceCommandError error) {
                    // Every failure, whatever its status, is reported with the same message, then
                    // state is reset and the shared cookies cleared so the next attempt starts
                    // fresh.
                    onConnectFail(SONY_ERROR_CONNECT_DURING_PAIRING);
                    cancelPairing();
                }
            }, true).send();
        }
    }
}
