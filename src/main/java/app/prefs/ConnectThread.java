/*
 * Opens the remote-control WebSocket for a client on its own thread. It builds a socket factory
 * with a TLS context, reads the pairing token saved under the app name, and connects to the host
 * on port 8002, adding the token to the URL when one is stored. The client is registered as a
 * listener before connecting, so RemoteClient.onTextMessage can save a new token that a later run
 * of this thread will read. Any exception in the whole sequence hands the host to TvConnector
 * instead.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Base64;

import java.security.KeyManagementException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import websocket.WsFactory;
import websocket.WsListenerManager;

public final class ConnectThread extends Thread {

    public final RemoteClient client;
    public final Context context;
    public final String appName;

    public ConnectThread(RemoteClient client, Context context, String appName) {
        this.client = client;
        this.context = context;
        this.appName = appName;
    }

    @Override
    public void run() {

        try {
            WsFactory webSocketFactory = new WsFactory();
            webSocketFactory.connectionTimeout = 10000;
            SSLContext sslContext = SSLContext.getInstance("TLS");

            try {
                sslContext.init(null, new TrustManager[]{new TrustAllManager()}, null);
            } catch (final KeyManagementException e) {
                // The RuntimeException thrown here is still caught by the outer catch, so a failed
                // init also ends in the TvConnector fallback.
                throw new RuntimeException("Failed to initialize an SSLContext.", e);
            }

            webSocketFactory.socketSettings.sslContext = sslContext;
            webSocketFactory.verifyHostname = false;

            // setThreadPolicy applies only to the calling thread, so the relaxed StrictMode policy
            // covers this connect thread alone.
            if (android.os.Build.VERSION.SDK_INT > 9) {
                final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            final Prefs prefs = Prefs.getInstance(this.context);
            // This is the same key that RemoteClient.onTextMessage writes: appName "remote" gives
            // "remote_token". An empty value means no token has been saved yet.
            final String TOKEN_SHARED_PROP = this.appName + "_token";
            final SharedPreferences preferences = prefs.preferences;
            String token = "";
            // With null preferences the token stays empty, so the URL without a token is used.
            if (preferences != null) {
                token = preferences.getString(TOKEN_SHARED_PROP, "");
            }

            if (token.length() == 0) {
                // NO_WRAP keeps the Base64 name free of line breaks inside the query string.
                final String NAME_BASE64 = Base64.encodeToString("TV Remote".getBytes("UTF-8"), Base64.NO_WRAP);
                this.client.connection = webSocketFactory.createSocket("https://" + this.client.host + ":8002/api/v2/channels/samsung.remote.control?name=" + NAME_BASE64);
            } else {
                final String NAME_BASE64 = Base64.encodeToString("TV Remote".getBytes("UTF-8"), Base64.NO_WRAP);
                this.client.connection = webSocketFactory.createSocket("https://" + this.client.host + ":8002/api/v2/channels/samsung.remote.control?name=" + NAME_BASE64 + "&token=" + token);
            }

            final WsListenerManager listenerManager = this.client.connection.listenerManager;
            // The client joins the listener list before connect(), so it receives the connect
            // event that carries a new token.
            synchronized (listenerManager.listeners) {
                listenerManager.listeners.add(this.client);
                listenerManager.listenersChanged = true;
            }
            this.client.connection.connect();
        } catch (final Exception e) {
            // This catch is reached by any failure above, from factory setup through connect(),
            // and passes on the same host.
            e.printStackTrace();
            // No Tizen remote on :8002: an older set, reached over the legacy remote on :55000.
            TvConnector.getInstance().connect(this.client.host);
        }
    }
}
