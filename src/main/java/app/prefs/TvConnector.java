/*
 * Connects to the host on port 55000 and sends one handshake message. connect first tears down any
 * earlier session, then resolves the host name in the background. Once the socket connects, the
 * callback builds a message from length-prefixed fields, writes it, and sets the CastManager
 * connected flag. session, listener and host are shared state, replaced on each connect call.
 * ConnectThread calls this when its WebSocket attempt throws.
 */
package app.prefs;

import android.os.Build;
import android.util.Base64;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import futurechain.ConvertingCallback;
import netcallback.ConnectCallback;
import netfuture.CallbackBridge;
import netfuture.PendingFuture;
import netsocket.AddressResolvedCallback;
import netsocket.DataBuffer;
import netsocket.HostLookupTask;
import netsocket.SocketConnection;
import netsocket.SocketServer;
import network.NetworkUtils;
import transform.FirstElementFunction;

public final class TvConnector {
    public static TvConnector instance = null;

    /**
     * This name is the first field of every handshake message.
     */
    private final static String SEND_APP_NAME = "iphone.iapp.samsung";

    public SocketServer session;
    public SocketConnection listener;
    public String host;

    public void connect(String host) {

        // An earlier session with a live selector is stopped, and its open connection is closed
        // and its data callback cleared, so the new session does not run beside it.
        if (session != null && session.selector != null) {
            session.stop();
            if (listener != null && listener.isOpen()) {
                listener.close();
                listener.setDataCallback(null);
                listener = null;
            }
            session = null;
        }

        this.host = host;
        this.session = new SocketServer();
        final ConnectCallback callback = new ConnectCallback() {
            @Override
            public void onConnectCompleted(final SocketConnection listener) {
                // The connection is kept so that the next connect call can close it.
                TvConnector.this.listener = listener;
                String localIp = NetworkUtils.getLocalIpAddress();
                // The id is "35" followed by the last decimal digit of each of twelve Build field
                // lengths, 14 characters in all. For example, a MODEL of length 7 adds 7, and one
                // of length 12 adds 2.
                StringBuilder deviceIdBytes = new StringBuilder("35");
                deviceIdBytes.append(Build.BOARD.length() % 10);
                deviceIdBytes.append(Build.BRAND.length() % 10);
                deviceIdBytes.append(Build.DEVICE.length() % 10);
                deviceIdBytes.append(Build.DISPLAY.length() % 10);
                deviceIdBytes.append(Build.HOST.length() % 10);
                deviceIdBytes.append(Build.ID.length() % 10);
                deviceIdBytes.append(Build.MANUFACTURER.length() % 10);
                deviceIdBytes.append(Build.MODEL.length() % 10);
                deviceIdBytes.append(Build.PRODUCT.length() % 10);
                deviceIdBytes.append(Build.TAGS.length() % 10);
                deviceIdBytes.append(Build.TYPE.length() % 10);
                deviceIdBytes.append(Build.USER.length() % 10); //13 digits
                String deviceId = deviceIdBytes.toString();
                StringWriter writer = new StringWriter();
                // Outer message: a zero char, the app-name field, then one field holding the whole
                // inner message.
                writer.write(0x00);
                writeField(writer, SEND_APP_NAME);
                String msg = null;
                try {
                    Writer messagePart = new StringWriter();
                    // The inner message starts with chars 0x64 and 0x00, followed by the local IP,
                    // the device id and the display name, each Base64 encoded and length-prefixed.
                    messagePart.write(0x64);
                    messagePart.write(0x00);
                    writeBase64Field(messagePart, localIp);
                    writeBase64Field(messagePart, deviceId);
                    writeBase64Field(messagePart, "TV Remote");
                    messagePart.flush();
                    writeField(writer, messagePart.toString());
                    msg = writer.toString();
                }catch (IOException e) {
                    e.printStackTrace();
                }
                // The message is encoded with the platform default charset before writing.
                byte[] sendData = msg.getBytes();
                DataBuffer message = new DataBuffer(sendData);
                listener.write(message);
                // The flag is set as soon as the write is issued, without waiting for any reply.
                CastManager.instance.connected = true;
            }
        };
        // createUnresolved performs no DNS lookup, so isUnresolved is true and the background
        // lookup below is the path that connects.
        InetSocketAddress address = InetSocketAddress.createUnresolved(host, 55000);
        if (!address.isUnresolved()) {
            session.connectResolved(address, callback);
        } else {
            // resolve the host name in the background, then connect to the resolved address
            PendingFuture result = new PendingFuture<>();
            String hostName = address.getHostName();
            PendingFuture lookup = new PendingFuture<>();
            // The lookup runs on SocketServer.lookupExecutor and completes the lookup future.
            SocketServer.lookupExecutor.execute(new HostLookupTask(session, hostName, lookup));
            FirstElementFunction pickFirst = FirstElementFunction.INSTANCE;
            com.connectsdk.service.webos.lgcast.remotecamera.api.e_2 converter = new com.connectsdk.service.webos.lgcast.remotecamera.api.e_2(pickFirst);
            PendingFuture converted = new PendingFuture<>();
            converted.setParent(lookup);
            // The lookup result passes through the converter built from FirstElementFunction into
            // converted. result is chained to converted as its parent.
            lookup.setCallback(null, new ConvertingCallback(converted, converter));
            result.setParent(converted);
            // When converted completes, AddressResolvedCallback receives it together with the
            // session, the connect callback and the original address.
            AddressResolvedCallback onResolved = new AddressResolvedCallback(session, callback, result, address);
            converted.setCallback(null, new CallbackBridge(onResolved));
        }
    }

    public void writeBase64Field(final Writer writer, final String value) {
        // The value's UTF-8 bytes are Base64 encoded without line breaks. For example, "TV Remote"
        // is 9 bytes and becomes 12 Base64 characters, written as char 12, char 0, then the text.
        this.writeField(writer, Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /**
     * Field layout: the length as one char, a zero char, then the text. A null value writes
     * nothing, so that field is simply absent from the message.
     */
    public void writeField(final Writer writer, final String value) {
        if (value == null) {
            return;
        }
        try {
            writer.write(value.length());
            writer.write(0x00);
            writer.write(value);
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance is created lazily on the first call. ConnectThread reaches the fallback
     * connector through it.
     */
    public static TvConnector getInstance() {
        if(instance==null)
            instance = new TvConnector();
        return instance;
    }
}
