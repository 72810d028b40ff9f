// Replacement for ConnectSDK (webOS service, no registry serves it): found by its own discovery filter; WebSocket :3000 register / prompt / client key, pointer socket and SSAP requests.
package com.connectsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LG webOS TVs, found by their SSDP second-screen service. connect() opens the WebSocket on :3000
 * and registers; without a kept client key the TV shows a prompt (FIRST_SCREEN pairing) and, once
 * accepted, answers "registered" with a client key, which is kept per TV for the next connection.
 * Buttons and clicks go over the pointer input socket the TV hands out; volume, power, channel and
 * media go as SSAP requests.
 */
public class WebOSTVService extends DeviceService implements KeyControl, MouseControl, VolumeControl,
        PowerControl, TVControl, MediaControl {
    public static final String ID = "webOS";
    public static final int PORT = 3000;
    private static final String PREFS = "ConnectSDK_webOS";
    /** Client keys by TV, when no context is known to keep them in. */
    private static final Map<String, String> KEYS = new ConcurrentHashMap<String, String>();
    static final String[] PERMISSIONS = {"LAUNCH", "CONTROL_AUDIO", "CONTROL_POWER", "CONTROL_INPUT_TV",
            "CONTROL_INPUT_MEDIA_PLAYBACK", "CONTROL_MOUSE_AND_KEYBOARD", "READ_CURRENT_CHANNEL"};

    private final AtomicInteger nextId = new AtomicInteger();
    private final Map<String, ResponseListener<Object>> pending = new ConcurrentHashMap<String, ResponseListener<Object>>();
    private volatile WebSocket socket;
    private volatile WebSocket pointer;

    public WebOSTVService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public WebOSTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
        pairingType = PairingType.FIRST_SCREEN;
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:lge-com:service:webos-second-screen:1");
    }

    // ---------------------------------------------------------------- client key

    private String tvKey() {
        String uuid = serviceConfig != null ? serviceConfig.getServiceUUID() : null;
        return uuid != null ? uuid : serviceDescription.getIpAddress();
    }

    private SharedPreferences prefs() {
        Context c = Util.getContext();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The client key this TV gave earlier, or null. */
    public String getClientKey() {
        SharedPreferences p = prefs();
        // ConnectSDK keeps the webOS client key in the service's own config. This stub keeps it in
        // SharedPreferences, or in the static map when Util has no context, keyed by the service
        // UUID or else the IP address.
        return p != null ? p.getString(tvKey(), null) : KEYS.get(tvKey());
    }

    private void keepClientKey(String key) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(tvKey(), key).apply();
        } else {
            KEYS.put(tvKey(), key);
        }
    }

    // ---------------------------------------------------------------- connection

    @Override
    public boolean isConnectable() {
        return true;
    }

    @Override
    public void connect() {
        final String url = "ws://" + serviceDescription.getIpAddress() + ":" + PORT + "/";
        Util.runInBackground(() -> {
            try {
                WebSocket ws = new WebSocketFactory().setConnectionTimeout(5000).createSocket(url);
                ws.addListener(new WebSocketAdapter() {
                    @Override
                    public void onTextMessage(WebSocket websocket, String text) {
                        handleMessage(text);
                    }

                    @Override
                    public void onDisconnected(WebSocket websocket, com.neovisionaries.ws.client.WebSocketFrame s,
                                               com.neovisionaries.ws.client.WebSocketFrame c, boolean byServer) {
                        if (websocket == socket) {
                            closePointer();
                            socket = null;
                            WebOSTVService.super.disconnect();
                        }
                    }
                });
                ws.connect();
                socket = ws;
                JSONObject manifest = new JSONObject().put("manifestVersion", 1)
                        .put("permissions", new JSONArray(java.util.Arrays.asList(PERMISSIONS)));
                JSONObject payload = new JSONObject().put("forcePairing", false).put("pairingType", "PROMPT")
                        .put("manifest", manifest);
                String key = getClientKey();
                if (key != null) {
                    payload.put("client-key", key);
                }
                ws.sendText(new JSONObject().put("type", "register").put("id", "register_0")
                        .put("payload", payload).toString());
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    private void handleMessage(String text) {
        try {
            JSONObject message = new JSONObject(text);
            String type = message.optString("type");
            String id = message.optString("id");
            JSONObject payload = message.optJSONObject("payload");
            if ("register_0".equals(id)) {
                if ("registered".equals(type)) {
                    if (payload != null && payload.has("client-key")) {
                        keepClientKey(payload.getString("client-key"));
                    }
                    // ConnectSDK opens the pointer input socket only when a key or click is first
                    // sent. This stub opens it right after registration and reports the service
                    // connected only once it is open, so a pointer socket that fails to open fails
                    // the whole connection.
                    openPointer();
                } else if ("response".equals(type) && payload != null && "PROMPT".equals(payload.optString("pairingType"))) {
                    Util.runOnUI(() -> {
                        if (listener != null) {
                            listener.onPairingRequired(this, PairingType.FIRST_SCREEN, null);
                        }
                    });
                } else if ("error".equals(type)) {
                    fail(new Exception(message.optString("error", "registration refused")));
                }
                return;
            }
            ResponseListener<Object> l = pending.remove(id);
            if ("error".equals(type)) {
                Util.postError(l, new ServiceCommandError(0, message.optString("error"), message));
            } else {
                Util.postSuccess(l, payload);
            }
        } catch (JSONException e) {
            System.err.println("webOS: unreadable message " + text);
        }
    }

    /** Asks for the pointer input socket, opens it, then reports the service ready. */
    private void openPointer() {
        request("ssap://com.webos.service.networkinput/getPointerInputSocket", null, new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                final String path = object instanceof JSONObject ? ((JSONObject) object).optString("socketPath", null) : null;
                Util.runInBackground(() -> {
                    try {
                        WebSocket ws = new WebSocketFactory().setConnectionTimeout(5000).createSocket(path);
                        ws.connect();
                        pointer = ws;
                        connected = true;
                        reportConnected(true);
                    } catch (Exception e) {
                        fail(e);
                    }
                });
            }

            @Override
            public void onError(ServiceCommandError error) {
                fail(error);
            }
        });
    }

    private void fail(final Throwable e) {
        Util.runOnUI(() -> {
            if (listener != null) {
                listener.onConnectionFailure(this, e instanceof Error ? (Error) e
                        : new ServiceCommandError(0, e.toString(), e));
            }
        });
    }

    private void closePointer() {
        WebSocket p = pointer;
        pointer = null;
        if (p != null) {
            p.disconnect();
        }
    }

    @Override
    public void disconnect() {
        closePointer();
        WebSocket ws = socket;
        socket = null;
        if (ws != null) {
            ws.disconnect();
        }
        super.disconnect();
    }

    /** Sends an SSAP request; the listener hears the payload of the answer. */
    void request(String uri, JSONObject payload, ResponseListener<Object> listener) {
        WebSocket ws = socket;
        if (ws == null) {
            Util.postError(listener, new ServiceCommandError(0, "not connected", null));
            return;
        }
        String id = "req_" + nextId.incrementAndGet();
        try {
            JSONObject message = new JSONObject().put("type", "request").put("id", id).put("uri", uri);
            if (payload != null) {
                message.put("payload", payload);
            }
            if (listener != null) {
                pending.put(id, listener);
            }
            ws.sendText(message.toString());
        } catch (JSONException e) {
            pending.remove(id);
            Util.postError(listener, new ServiceCommandError(0, e.getMessage(), e));
        }
    }

    /** Sends one pointer-socket message ("type:button\nname:UP\n\n", "type:click\n\n"). */
    void sendPointer(String message, ResponseListener<Object> listener) {
        WebSocket p = pointer;
        if (p == null) {
            Util.postError(listener, new ServiceCommandError(0, "not connected", null));
            return;
        }
        p.sendText(message);
        Util.postSuccess(listener, null);
    }

    private void button(String name, ResponseListener<Object> listener) {
        sendPointer("type:button\nname:" + name + "\n\n", listener);
    }

    @Override
    public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        return clazz.isInstance(this) ? CapabilityPriorityLevel.HIGH : CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    // ---------------------------------------------------------------- KeyControl, MouseControl

    @Override public KeyControl getKeyControl() { return this; }
    @Override public CapabilityPriorityLevel getKeyControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void up(ResponseListener<Object> listener) { button("UP", listener); }
    @Override public void down(ResponseListener<Object> listener) { button("DOWN", listener); }
    @Override public void left(ResponseListener<Object> listener) { button("LEFT", listener); }
    @Override public void right(ResponseListener<Object> listener) { button("RIGHT", listener); }
    @Override public void ok(ResponseListener<Object> listener) { button("ENTER", listener); }
    @Override public void back(ResponseListener<Object> listener) { button("BACK", listener); }
    @Override public void home(ResponseListener<Object> listener) { button("HOME", listener); }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        String name = keyCode == KeyCode.DASH ? "DASH" : keyCode == KeyCode.ENTER ? "ENTER" : String.valueOf(keyCode.getCode());
        button(name, listener);
    }

    @Override public MouseControl getMouseControl() { return this; }
    @Override public void click() { sendPointer("type:click\n\n", null); }

    // ---------------------------------------------------------------- VolumeControl, PowerControl, TVControl, MediaControl

    @Override public VolumeControl getVolumeControl() { return this; }
    @Override public CapabilityPriorityLevel getVolumeControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void volumeUp(ResponseListener<Object> listener) { request("ssap://audio/volumeUp", null, listener); }
    @Override public void volumeDown(ResponseListener<Object> listener) { request("ssap://audio/volumeDown", null, listener); }

    @Override public PowerControl getPowerControl() { return this; }
    @Override public CapabilityPriorityLevel getPowerControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void powerOff(ResponseListener<Object> listener) { request("ssap://system/turnOff", null, listener); }

    /** webOS sets are switched on by Wake-on-LAN, not over this socket. */
    @Override public void powerOn(ResponseListener<Object> listener) { Util.postError(listener, ServiceCommandError.notSupported()); }

    @Override public TVControl getTVControl() { return this; }
    @Override public CapabilityPriorityLevel getTVControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void channelUp(ResponseListener<Object> listener) { request("ssap://tv/channelUp", null, listener); }
    @Override public void channelDown(ResponseListener<Object> listener) { request("ssap://tv/channelDown", null, listener); }

    @Override public MediaControl getMediaControl() { return this; }
    @Override public CapabilityPriorityLevel getMediaControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void play(ResponseListener<Object> listener) { request("ssap://media.controls/play", null, listener); }
    @Override public void pause(ResponseListener<Object> listener) { request("ssap://media.controls/pause", null, listener); }
    @Override public void stop(ResponseListener<Object> listener) { request("ssap://media.controls/stop", null, listener); }
    @Override public void rewind(ResponseListener<Object> listener) { request("ssap://media.controls/rewind", null, listener); }
    @Override public void fastForward(ResponseListener<Object> listener) { request("ssap://media.controls/fastForward", null, listener); }

    // ---------------------------------------------------------------- not called by the app: not supported here

    private static <T> ServiceSubscription<T> unsupported(ErrorListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return () -> { };
    }

    /**
     * ConnectSDK's webOS service sends setVolume, getVolume, setMute, getMute and the volume and
     * mute subscriptions as SSAP audio requests. In this stub each of them only posts notSupported
     * to its listener.
     */
    @Override public void setVolume(float volume, ResponseListener<Object> l) { unsupported(l); }
    @Override public void getVolume(VolumeListener l) { unsupported(l); }
    @Override public void setMute(boolean isMute, ResponseListener<Object> l) { unsupported(l); }
    @Override public void getMute(MuteListener l) { unsupported(l); }
    @Override public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener l) { return unsupported(l); }
    @Override public ServiceSubscription<MuteListener> subscribeMute(MuteListener l) { return unsupported(l); }
    /**
     * ConnectSDK's webOS service serves setChannel, getCurrentChannel and getChannelList with SSAP
     * tv requests. This stub answers them with notSupported instead.
     */
    @Override public void setChannel(ChannelInfo channelInfo, ResponseListener<Object> l) { unsupported(l); }
    @Override public void getCurrentChannel(ChannelListener l) { unsupported(l); }
    @Override public ServiceSubscription<ChannelListener> subscribeCurrentChannel(ChannelListener l) { return unsupported(l); }
    @Override public void getChannelList(ChannelListListener l) { unsupported(l); }
    @Override public void getProgramInfo(ProgramInfoListener l) { unsupported(l); }
    @Override public ServiceSubscription<ProgramInfoListener> subscribeProgramInfo(ProgramInfoListener l) { return unsupported(l); }
    @Override public void getProgramList(ProgramListListener l) { unsupported(l); }
    @Override public ServiceSubscription<ProgramListListener> subscribeProgramList(ProgramListListener l) { return unsupported(l); }
    @Override public void get3DEnabled(State3DModeListener l) { unsupported(l); }
    @Override public void set3DEnabled(boolean enabled, ResponseListener<Object> l) { unsupported(l); }
    @Override public ServiceSubscription<State3DModeListener> subscribe3DEnabled(State3DModeListener l) { return unsupported(l); }
    @Override public void previous(ResponseListener<Object> l) { unsupported(l); }
    @Override public void next(ResponseListener<Object> l) { unsupported(l); }
    @Override public void seek(long position, ResponseListener<Object> l) { unsupported(l); }
    @Override public void getDuration(DurationListener l) { unsupported(l); }
    @Override public void getPosition(PositionListener l) { unsupported(l); }
    @Override public void getPlayState(PlayStateListener l) { unsupported(l); }
    @Override public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener l) { return unsupported(l); }
}
