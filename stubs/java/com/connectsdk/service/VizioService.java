// Replacement for ConnectSDK (Vizio service, no registry serves it): found by its own discovery filter; SmartCast PIN pairing, then key commands with the kept auth token.
package com.connectsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.config.VizioServiceConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Vizio SmartCast TVs, found by their mDNS service. The TV's HTTPS API (self-signed certificate) on
 * the port discovery gives: without a kept auth token connect() starts pairing (PUT /pairing/start),
 * the TV shows a PIN and the app asks for it (PIN_CODE); sendPairingKey sends it (PUT /pairing/pair)
 * and keeps the AUTH_TOKEN in the VizioServiceConfig, which is kept per TV. Keys are PUT
 * /key_command/ with the token, each a CODESET / CODE key press.
 */
public class VizioService extends DeviceService implements KeyControl, VolumeControl, PowerControl, TVControl, MediaControl {
    public static final String ID = "Vizio";
    public static final int DEFAULT_PORT = 7345;
    private static final String PREFS = "ConnectSDK_Vizio";

    private volatile int pairingToken;
    private volatile int challengeType = 1;

    public VizioService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public VizioService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
        // Every service built from a description starts with PIN_CODE pairing, before connect()
        // has checked whether a kept token still works.
        pairingType = PairingType.PIN_CODE;
        // A config that is not a VizioServiceConfig is swapped for one keyed by its UUID, or by
        // the IP when the config is null, and seeded with the token stored under that key in
        // SharedPreferences; the listener writes the token back whenever the config reports a
        // change, and without a Context nothing is read or stored.
        if (!(serviceConfig instanceof VizioServiceConfig)) {
            String uuid = serviceConfig != null ? serviceConfig.getServiceUUID() : serviceDescription.getIpAddress();
            final SharedPreferences prefs = prefs();
            this.serviceConfig = new VizioServiceConfig(uuid, prefs == null ? null : prefs.getString(uuid, null));
            this.serviceConfig.setListener(config -> {
                if (prefs != null) {
                    prefs.edit().putString(config.getServiceUUID(), ((VizioServiceConfig) config).getAuth()).apply();
                }
            });
        }
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "_viziocast._tcp.local.");
    }

    private static SharedPreferences prefs() {
        Context c = Util.getContext();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String auth() {
        return serviceConfig instanceof VizioServiceConfig ? ((VizioServiceConfig) serviceConfig).getAuth() : null;
    }

    private String deviceId() {
        return Util.uniqueID();
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    @Override
    public void connect() {
        Util.runInBackground(() -> {
            try {
                // A kept token is checked with a GET first; only a SUCCESS status skips pairing,
                // any other answer falls through to a new pairing, while a network error ends in
                // fail().
                if (auth() != null && success(call("GET", "/state/device/power_mode", null))) {
                    connected = true;
                    reportConnected(true);
                    return;
                }
                JSONObject answer = call("PUT", "/pairing/start", new JSONObject()
                        .put("DEVICE_ID", deviceId()).put("DEVICE_NAME", android.os.Build.MODEL == null ? "TV Remote" : android.os.Build.MODEL));
                if (!success(answer)) {
                    throw new IOException("pairing refused: " + answer);
                }
                JSONObject item = answer.getJSONObject("ITEM");
                // These are volatile because sendPairingKey reads them from another background
                // task; the PIN must go back with this pairing's request token, and a missing
                // CHALLENGE_TYPE defaults to 1.
                pairingToken = item.getInt("PAIRING_REQ_TOKEN");
                challengeType = item.optInt("CHALLENGE_TYPE", 1);
                Util.runOnUI(() -> {
                    if (listener != null) {
                        listener.onPairingRequired(this, PairingType.PIN_CODE, null);
                    }
                });
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    @Override
    public void sendPairingKey(final String pairingKey) {
        Util.runInBackground(() -> {
            try {
                JSONObject answer = call("PUT", "/pairing/pair", new JSONObject().put("DEVICE_ID", deviceId())
                        .put("CHALLENGE_TYPE", challengeType).put("RESPONSE_VALUE", pairingKey)
                        .put("PAIRING_REQ_TOKEN", pairingToken));
                if (!success(answer)) {
                    throw new IOException("pairing refused: " + answer);
                }
                ((VizioServiceConfig) serviceConfig).setAuth(answer.getJSONObject("ITEM").getString("AUTH_TOKEN"));
                connected = true;
                reportConnected(true);
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    private void fail(final Exception e) {
        Util.runOnUI(() -> {
            if (listener != null) {
                listener.onConnectionFailure(this, new ServiceCommandError(0, e.toString(), e));
            }
        });
    }

    private static boolean success(JSONObject answer) {
        JSONObject status = answer == null ? null : answer.optJSONObject("STATUS");
        return status != null && "SUCCESS".equalsIgnoreCase(status.optString("RESULT"));
    }

    /** One HTTPS request to the TV (its certificate is self-signed), with the auth token when there is one. */
    JSONObject call(String method, String path, JSONObject body) throws Exception {
        // A port of zero or less from discovery falls back to DEFAULT_PORT.
        int port = serviceDescription.getPort() > 0 ? serviceDescription.getPort() : DEFAULT_PORT;
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + serviceDescription.getIpAddress() + ":" + port + path).openConnection();
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setHostnameVerifier((host, session) -> true);
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setRequestMethod(method);
        if (auth() != null) {
            c.setRequestProperty("AUTH", auth());
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        // Statuses of 400 and up are read from the error stream, so a refusal's JSON body still
        // comes back for success() to judge; an empty body becomes {}, which has no STATUS and so
        // counts as failure.
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream i = in) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = i.read(buf)) != -1) {
                    text.write(buf, 0, n);
                }
            }
        }
        c.disconnect();
        return new JSONObject(text.size() == 0 ? "{}" : text.toString("UTF-8"));
    }

    /** Presses one key (CODESET, CODE) in the background. */
    private void key(final int codeset, final int code, final ResponseListener<Object> listener) {
        Util.runInBackground(() -> {
            try {
                JSONObject key = new JSONObject().put("CODESET", codeset).put("CODE", code).put("ACTION", "KEYPRESS");
                JSONObject answer = call("PUT", "/key_command/", new JSONObject().put("KEYLIST", new JSONArray().put(key)));
                if (success(answer)) {
                    Util.postSuccess(listener, answer);
                } else {
                    Util.postError(listener, new ServiceCommandError(0, "key refused: " + answer, answer));
                }
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError(0, e.toString(), e));
            }
        });
    }

    @Override
    public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        return clazz.isInstance(this) ? CapabilityPriorityLevel.NORMAL : CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override public KeyControl getKeyControl() { return this; }
    @Override public CapabilityPriorityLevel getKeyControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }
    @Override public void up(ResponseListener<Object> l) { key(3, 8, l); }
    @Override public void down(ResponseListener<Object> l) { key(3, 0, l); }
    @Override public void left(ResponseListener<Object> l) { key(3, 1, l); }
    @Override public void right(ResponseListener<Object> l) { key(3, 7, l); }
    @Override public void ok(ResponseListener<Object> l) { key(3, 2, l); }
    @Override public void back(ResponseListener<Object> l) { key(4, 0, l); }
    @Override public void home(ResponseListener<Object> l) { key(4, 15, l); }

    /** Digits are CODESET 0 with their ASCII code; dash and enter likewise. */
    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> l) {
        key(0, keyCode == KeyCode.DASH ? '-' : keyCode == KeyCode.ENTER ? '\n' : '0' + keyCode.getCode(), l);
    }

    @Override public VolumeControl getVolumeControl() { return this; }
    @Override public CapabilityPriorityLevel getVolumeControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }
    @Override public void volumeUp(ResponseListener<Object> l) { key(5, 1, l); }
    @Override public void volumeDown(ResponseListener<Object> l) { key(5, 0, l); }
    @Override public void setMute(boolean isMute, ResponseListener<Object> l) { key(5, isMute ? 3 : 2, l); }

    @Override public PowerControl getPowerControl() { return this; }
    @Override public CapabilityPriorityLevel getPowerControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }
    @Override public void powerOff(ResponseListener<Object> l) { key(11, 0, l); }
    @Override public void powerOn(ResponseListener<Object> l) { key(11, 1, l); }

    @Override public TVControl getTVControl() { return this; }
    @Override public CapabilityPriorityLevel getTVControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }
    @Override public void channelUp(ResponseListener<Object> l) { key(8, 1, l); }
    @Override public void channelDown(ResponseListener<Object> l) { key(8, 0, l); }

    @Override public MediaControl getMediaControl() { return this; }
    @Override public CapabilityPriorityLevel getMediaControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }
    @Override public void play(ResponseListener<Object> l) { key(2, 3, l); }
    @Override public void pause(ResponseListener<Object> l) { key(2, 2, l); }
    @Override public void rewind(ResponseListener<Object> l) { key(2, 1, l); }
    @Override public void fastForward(ResponseListener<Object> l) { key(2, 0, l); }

    // ---------------------------------------------------------------- not called by the app: not supported here

    private static <T> ServiceSubscription<T> unsupported(ErrorListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        // Each unsupported call posts notSupported to its listener and returns a subscription
        // whose unsubscribe does nothing.
        return () -> { };
    }

    @Override public void stop(ResponseListener<Object> l) { unsupported(l); }
    @Override public void setVolume(float volume, ResponseListener<Object> l) { unsupported(l); }
    @Override public void getVolume(VolumeListener l) { unsupported(l); }
    @Override public void getMute(MuteListener l) { unsupported(l); }
    @Override public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener l) { return unsupported(l); }
    @Override public ServiceSubscription<MuteListener> subscribeMute(MuteListener l) { return unsupported(l); }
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
