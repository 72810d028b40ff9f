/*
 * Shared WebSocket client for key presses. sendKey queues a JSON click command on one daemon
 * thread, and sendPayload writes it as a text frame. When no connection is open, sendKey starts a
 * ConnectThread instead of sending. As the connection's listener, onTextMessage saves the token
 * from the connect event under appName + "_token", where ConnectThread reads it next time. host,
 * context and appName must be set before sendKey can reconnect.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import websocket.WsConnection;
import websocket.WsEncoding;
import websocket.WsFrame;
import websocket.WsListener;

public final class RemoteClient implements WsListener {
    public static RemoteClient instance = null;
    public String host;
    public WsConnection connection;
    public boolean reconnecting = false;

    public Context context;
    public String appName;

    /** Keys go out one after another, in the order they were pressed. */
    private static final ExecutorService keySender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SamsungKeys");
        // As a daemon thread, a pending key queue does not keep the process alive.
        t.setDaemon(true);
        return t;
    });

    public void sendKey(final String key) {
        keySender.execute(new Runnable() {
            @Override
            public void run() {
                // The connection is checked on the sender thread when the task runs, not when the
                // key was queued.
                if (connection != null && connection.isOpen()) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("method", "ms.remote.control");
                        JSONObject params = new JSONObject();
                        params.put("Cmd", "Click");
                        // The key name goes in DataOfCmd, for example "KEY_ENTER" from
                        // EnterKeyTask. Option is the string "false", not a boolean.
                        params.put("DataOfCmd", key);
                        params.put("Option", "false");
                        params.put("TypeOfRemote", "SendRemoteKey");
                        data.put("params", params);
                        sendPayload(data.toString());
                    } catch (final JSONException ignored) {
                    }
                } else if(context != null && host != null && host.length() > 0) {
                    final RemoteClient rc = RemoteClient.this;
                    rc.host = host;
                    rc.context = context;
                    rc.appName = appName;
                    // Each key pressed while disconnected starts another ConnectThread. The key
                    // that triggered it is dropped, not retried.
                    new ConnectThread(rc, context, appName).start();
                }
            }
        });
    }

    /**
     * getString throws JSONException when the event field is missing, and the exception goes to
     * the caller.
     */
    public void onTextMessage(final String payload) throws JSONException {
        final JSONObject message = new JSONObject(payload);
        if (message.getString("event").equals("ms.channel.connect")) {

            final JSONObject data = message.getJSONObject("data");
            // A connect event without a token, or with a JSON null token, leaves the stored token
            // unchanged.
            if (data != null && !data.isNull("token")) {
                final String token = data.getString("token");
                final Prefs prefs = Prefs.getInstance(this.context);
                final String TOKEN_SHARED_PROP = this.appName + "_token";
                final SharedPreferences.Editor editor = prefs.preferences.edit();
                editor.putString(TOKEN_SHARED_PROP, token);
                // commit writes synchronously, so the token is stored before the next
                // ConnectThread reads it.
                editor.commit();
            }
        }
    }

    /**
     * With no open connection the payload is dropped silently, and callers get no failure signal.
     */
    public void sendPayload(final String payload) {
        if (this.connection != null && this.connection.isOpen()) {
            // single, final text frame
            final WsFrame frame = new WsFrame();
            frame.fin = true;
            // Opcode 1 is the WebSocket text opcode.
            frame.opcode = 1;
            // Null and empty payloads both go out as a frame with a null payload.
            if (payload != null && payload.length() != 0) {
                frame.setPayload(WsEncoding.utf8Bytes(payload));
            } else {
                frame.setPayload(null);
            }
            this.connection.sendFrame(frame);
        }
    }

    /**
     * These listener callbacks are empty; of the connection's events, only text messages are acted
     * on.
     */
    public void onConnected() {

    }

    public void onStateChanged() {

    }

    public void onConnectError() {

    }

    public void onDisconnected() {

    }

    public void onFrame() {

    }

    public void onContinuationFrame() {

    }

    public void onTextFrame() {

    }

    public void onBinaryFrame() {

    }

    public void onCloseFrame() {

    }

    public void onPingFrame() {

    }

    public void onPongFrame() {

    }

    public void onBinaryMessage() {

    }

    public void onSendingFrame() {

    }

    public void onFrameSent() {

    }

    public void onFrameUnsent() {

    }

    public void onThreadCreated() {

    }

    public void onThreadStarted() {

    }

    public void onThreadStopping() {

    }

    public void onError() {

    }

    public void onFrameError() {

    }

    public void onMessageError() {

    }

    public void onMessageDecompressionError() {

    }

    public void onTextMessageError() {

    }

    public void onSendError() {

    }

    public void onUnexpectedError() {

    }

    public void handleCallbackError() {

    }

    /**
     * The instance is created on the first call and reused afterwards. ScreenMirror and
     * EnterKeyTask reach the socket through it.
     */
    public static RemoteClient getInstance() {
        if (instance == null) {
            instance = new RemoteClient();
        }
        return instance;
    }
}
