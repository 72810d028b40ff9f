// Replacement for the Android TV remote client the app names androidtv.ErrorReporter and reporting.ErrorReporter (one class): TLS connection, length-prefixed protobuf RemoteMessages (com.google.protobuf).
package androidtv;

import android.util.Log;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Android TV remote (protocol v2) client, as far as connecting and sending keys go: a TLS socket
 * to the set's remote port, each message a varint length then a RemoteMessage; it answers the
 * set's configure, set-active and ping messages and sends key presses (RemoteKeyInject, direction
 * SHORT). NOT done yet: the client certificate (made once and kept) and pairing on port 6467 with
 * the code the set shows. Without them a real set refuses the connection; connect() then fails.
 */
public final class ErrorReporter {
    public static final String TAG = "AndroidTvRemote";
    /** The remote port sets usually use; discovery gives the real one. */
    public static final int DEFAULT_REMOTE_PORT = 6466;

    // RemoteMessage fields
    static final int REMOTE_CONFIGURE = 1;
    static final int REMOTE_SET_ACTIVE = 2;
    static final int REMOTE_PING_REQUEST = 8;
    static final int REMOTE_PING_RESPONSE = 9;
    static final int REMOTE_KEY_INJECT = 10;
    static final int DIRECTION_SHORT = 3;
    /** Feature bits this client announces in RemoteConfigure / RemoteSetActive. */
    static final int FEATURES = 622;

    private static ErrorReporter instance;

    public volatile String host;
    public volatile int port = DEFAULT_REMOTE_PORT;
    /** The last failure (connect, read or send), or null. */
    public volatile Exception lastError;
    private SSLSocket socket;
    private OutputStream out;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AndroidTvSender");
        t.setDaemon(true);
        return t;
    });

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /** Logs and returns the client's state (address, connected or the last failure). */
    public static String report() {
        ErrorReporter client = getInstance();
        String state = client.isConnected() ? "connected to " + client.host + ":" + client.port
                : "not connected" + (client.lastError != null ? " (" + client.lastError + ")" : "");
        Log.i(TAG, state);
        return state;
    }

    /** Opens the TLS connection (blocking; call it off the UI thread) and starts reading the set's messages. */
    public synchronized void connect(String host, int port) throws IOException {
        disconnect();
        this.host = host;
        this.port = port;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // sets present a self-signed certificate
            context.init(null, new TrustManager[]{new X509TrustManager() {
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
            SSLSocket s = (SSLSocket) context.getSocketFactory().createSocket();
            s.connect(new InetSocketAddress(host, port), 10000);
            s.startHandshake();
            socket = s;
            out = s.getOutputStream();
            lastError = null;
            Thread reader = new Thread(() -> readLoop(s), "AndroidTvReader");
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            lastError = e;
            throw e;
        } catch (Exception e) {
            lastError = e;
            throw new IOException(e);
        }
    }

    public synchronized boolean isConnected() {
        return socket != null && !socket.isClosed();
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        socket = null;
        out = null;
    }

    /** Sends one key press (an android.view.KeyEvent code) in the background; without a connection it is logged and dropped. */
    public void sendKeyCode(final int keyCode) {
        sender.execute(() -> {
            try {
                ByteArrayOutputStream inject = new ByteArrayOutputStream();
                CodedOutputStream k = CodedOutputStream.newInstance(inject);
                k.writeInt32(1, keyCode);
                k.writeInt32(2, DIRECTION_SHORT);
                k.flush();
                send(REMOTE_KEY_INJECT, inject.toByteArray());
            } catch (IOException e) {
                lastError = e;
                Log.w(TAG, "key " + keyCode + " not sent", e);
            }
        });
    }

    /** Writes RemoteMessage{field: body}, prefixed by its length. */
    synchronized void send(int field, byte[] body) throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        CodedOutputStream m = CodedOutputStream.newInstance(message);
        m.writeByteArray(field, body);
        m.flush();
        CodedOutputStream framed = CodedOutputStream.newInstance(out);
        framed.writeUInt32NoTag(message.size());
        framed.writeRawBytes(message.toByteArray());
        framed.flush();
        out.flush();
    }

    private void readLoop(SSLSocket s) {
        try {
            InputStream in = s.getInputStream();
            while (true) {
                int first = in.read();
                if (first == -1) {
                    break;
                }
                int length = CodedInputStream.readRawVarint32(first, in);
                byte[] message = new byte[length];
                int read = 0;
                while (read < length) {
                    int n = in.read(message, read, length - read);
                    if (n == -1) {
                        throw new EOFException("message cut short");
                    }
                    read += n;
                }
                answer(message);
            }
        } catch (IOException e) {
            if (!s.isClosed()) {
                lastError = e;
                Log.w(TAG, "connection lost", e);
            }
        }
        synchronized (this) {
            if (socket == s) {
                disconnect();
            }
        }
    }

    /** Answers the set's configure, set-active and ping messages. */
    private void answer(byte[] message) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(message);
        int tag;
        while ((tag = in.readTag()) != 0) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (WireFormat.getTagWireType(tag) != WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                in.skipField(tag);
                continue;
            }
            byte[] body = in.readByteArray();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            CodedOutputStream r = CodedOutputStream.newInstance(reply);
            if (field == REMOTE_CONFIGURE) {
                ByteArrayOutputStream info = new ByteArrayOutputStream();
                CodedOutputStream d = CodedOutputStream.newInstance(info);
                d.writeString(1, android.os.Build.MODEL == null ? "" : android.os.Build.MODEL);
                d.writeString(2, android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER);
                d.writeInt32(3, 1);
                d.writeString(4, "1");
                d.writeString(5, "com.obnetix.tvremoteforall");
                d.writeString(6, "1.0");
                d.flush();
                r.writeInt32(1, FEATURES);
                r.writeByteArray(2, info.toByteArray());
                r.flush();
                send(REMOTE_CONFIGURE, reply.toByteArray());
            } else if (field == REMOTE_SET_ACTIVE) {
                r.writeInt32(1, FEATURES);
                r.flush();
                send(REMOTE_SET_ACTIVE, reply.toByteArray());
            } else if (field == REMOTE_PING_REQUEST) {
                CodedInputStream ping = CodedInputStream.newInstance(body);
                int val1 = 0;
                int t;
                while ((t = ping.readTag()) != 0) {
                    if (WireFormat.getTagFieldNumber(t) == 1) {
                        val1 = ping.readInt32();
                    } else {
                        ping.skipField(t);
                    }
                }
                r.writeInt32(1, val1);
                r.flush();
                send(REMOTE_PING_RESPONSE, reply.toByteArray());
            }
        }
    }
}
