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

    public static CastManager getInstance(Context context) {
        appContext = context;

        if (instance == null) {
            instance = new CastManager();
        }

        return instance;
    }

    public final void toggleConnection() {
        if (this.connected) {
            TvConnector connector = TvConnector.getInstance();
            Session session = connector.session;
            if (session != null && session.socket != null) {
                session.close();
                Channel channel = connector.channel;
                if (channel != null && ((ChannelImpl) channel).isOpen()) {
                    ChannelImpl openChannel = (ChannelImpl) connector.channel;
                    openChannel.close();
                    openChannel.setListener(null);
                    connector.channel = null;
                }
                connector.session = null;
            }
        } else {
            RemoteClient client = RemoteClient.getInstance();
            new DisconnectThread(client).start();
        }
    }

    public final void sendPayload(String payload) {
        if (connected) {
            TvConnector connector = TvConnector.getInstance();
            Channel channel = connector.channel;
            // Reconnect to the last known host when the channel is gone.
            if (channel == null || !((ChannelImpl) channel).isOpen()) {
                String host = connector.host;
                if (host != null && host.length() > 0) {
                    connector.connect(connector.host);
                }
            }
            Channel current = connector.channel;
            if (current != null) {
                String packet;
                if (payload.length() == 0) {
                    packet = null;
                } else {
                    StringWriter writer = new StringWriter();
                    writer.write(0);
                    connector.writeString(writer, "iphone.iapp.samsung");
                    StringWriter keyWriter = new StringWriter();
                    keyWriter.write(0);
                    keyWriter.write(0);
                    keyWriter.write(0);
                    connector.writeKey(keyWriter, payload);
                    connector.writeString(writer, keyWriter.toString());
                    packet = writer.toString();
                }
                if (packet != null) {
                    byte[] bytes = packet.getBytes();
                    ((ChannelImpl) current).send(new Payload(bytes));
                }
            }
        } else {
            RemoteClient.getInstance().sendKey(payload);
        }
    }
}
