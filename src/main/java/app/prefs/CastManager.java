package app.prefs;

import android.content.Context;

import java.io.StringWriter;

import transport.Channel;
import transport.ChannelImpl;
import transport.Payload;
import transport.Session;

public final class CastManager {

    public static Context appContext;
    public static CastManager instance = null;
    public boolean connected = false;

    /**
     * Each call replaces appContext, even when the instance already exists, so init and
     * ConnectThread use the context of the latest caller.
     */
    public static CastManager getInstance(Context context) {
        appContext = context;

        if (instance == null) {
            instance = new CastManager();
        }

        return instance;
    }

    /** The Samsung set picked in the search screen. */
    public String ip;
    public String deviceId;
    public String modelName;

    /**
     * Remembers the picked Samsung set (its address, discovery id and model) and connects the
     * Tizen WebSocket remote to it, so the set asks the user to allow the app (the first-time
     * dialog says so). A set without that remote takes the legacy TCP one: ConnectThread falls
     * back to TvConnector, whose connection sets connected (keys then go over :55000).
     */
    public final void init(String ip, String deviceId, String modelName) {
        this.ip = ip;
        this.deviceId = deviceId;
        this.modelName = modelName;
        this.connected = false;
        RemoteClient client = RemoteClient.getInstance();
        client.host = ip;
        client.context = appContext;
        client.appName = "TV Remote";
        new ConnectThread(client, appContext, client.appName).start();
    }

    /**
     * connected picks the transport. When it is true, the legacy TvConnector session and channel
     * are torn down. When it is false, the WebSocket RemoteClient is disconnected on a background
     * thread.
     */
    public final void toggleConnection() {
        if (this.connected) {
            TvConnector connector = TvConnector.getInstance();
            Session session = connector.session;
            if (session != null && session.socket != null) {
                session.close();
                Channel channel = connector.listener;
                // The channel is closed, its listener is cleared, and the reference is nulled, so
                // sendPayload sees no open channel and reconnects to the stored host.
                if (channel != null && ((ChannelImpl) channel).isOpen()) {
                    ChannelImpl openChannel = (ChannelImpl) connector.listener;
                    openChannel.close();
                    openChannel.setListener(null);
                    connector.listener = null;
                }
                // The session is dropped only when it had a socket. A session without one is left
                // in place.
                connector.session = null;
            }
        } else {
            RemoteClient client = RemoteClient.getInstance();
            new DisconnectThread(client).start();
        }
    }

    /**
     * When connected is true, the payload goes over the legacy channel. The packet is a 0 char,
     * the app id field, then a field holding three 0 chars followed by the payload as a Base64
     * field.
     */
    public final void sendPayload(String payload) {
        if (connected) {
            TvConnector connector = TvConnector.getInstance();
            Channel channel = connector.listener;
            // Reconnect to the last known host when the channel is gone.
            if (channel == null || !((ChannelImpl) channel).isOpen()) {
                String host = connector.host;
                if (host != null && host.length() > 0) {
                    connector.connect(connector.host);
                }
            }
            // listener is read again after the reconnect attempt. If it is still null, the payload
            // is discarded without error.
            Channel current = connector.listener;
            if (current != null) {
                String packet;
                // An empty payload builds no packet, so nothing is sent.
                if (payload.length() == 0) {
                    packet = null;
                } else {
                    StringWriter writer = new StringWriter();
                    writer.write(0);
                    connector.writeField(writer, "iphone.iapp.samsung");
                    StringWriter keyWriter = new StringWriter();
                    keyWriter.write(0);
                    keyWriter.write(0);
                    keyWriter.write(0);
                    connector.writeBase64Field(keyWriter, payload);
                    connector.writeField(writer, keyWriter.toString());
                    packet = writer.toString();
                }
                if (packet != null) {
                    // getBytes uses the platform default charset.
                    byte[] bytes = packet.getBytes();
                    ((ChannelImpl) current).send(new Payload(bytes));
                }
            }
        } else {
            // Not connected means the WebSocket remote, which takes the payload as a key name.
            RemoteClient.getInstance().sendKey(payload);
        }
    }
}
