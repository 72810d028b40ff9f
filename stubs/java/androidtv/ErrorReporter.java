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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Android TV remote (protocol v2) client, as far as connecting and sending keys go: a TLS socket
 * to the set's remote port, each message a varint length then a RemoteMessage; it answers the
 * set's configure, set-active and ping messages and sends key presses (RemoteKeyInject, direction
 * SHORT). The set accepts only a client certificate it has paired with: the client makes one
 * (RSA, self-signed) once and keeps it in a PKCS12 file (keyStoreFile); a set that refuses it is
 * paired on the next port (startPairing, then finishPairing with the code the set shows).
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

    // pairing OuterMessage fields and values
    static final int PAIRING_REQUEST = 10;
    static final int PAIRING_OPTIONS = 20;
    static final int PAIRING_CONFIGURATION = 30;
    static final int PAIRING_SECRET = 40;
    static final int STATUS_OK = 200;
    static final int ENCODING_HEXADECIMAL = 3;
    static final int ROLE_INPUT = 1;
    static final char[] KEY_PASSWORD = "androidtv".toCharArray();

    private static ErrorReporter instance;

    /** Where the client certificate and its key are kept (PKCS12); null keeps them in memory only. */
    public volatile File keyStoreFile;
    private KeyStore identity;
    private File identityFile;
    private SSLSocket pairingSocket;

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
        if (isConnected() && host.equals(this.host) && port == this.port) {
            return;
        }
        disconnect();
        this.host = host;
        this.port = port;
        try {
            SSLSocket s = open(host, port);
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

    /** A TLS 1.2 socket to host:port presenting the kept client certificate (sets present a self-signed one). */
    private SSLSocket open(String host, int port) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(identity(), KEY_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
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
        s.setEnabledProtocols(new String[]{"TLSv1.2"});
        s.connect(new InetSocketAddress(host, port), 5000);
        s.startHandshake();
        return s;
    }

    /** True when the set refused the TLS handshake, i.e. it does not know this client's certificate. */
    public static boolean isPairingNeeded(Exception e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof SSLException) {
                return true;
            }
        }
        return false;
    }

    /** The client certificate and key: loaded from keyStoreFile, else made once and kept there. */
    synchronized KeyStore identity() throws Exception {
        File file = keyStoreFile;
        if (identity != null && (file == null ? identityFile == null : file.equals(identityFile))) {
            return identity;
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (file != null && file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                store.load(in, KEY_PASSWORD);
            }
        } else {
            store = createIdentity("atvremote");
            if (file != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    store.store(out, KEY_PASSWORD);
                }
            }
        }
        identity = store;
        identityFile = file;
        return store;
    }

    /** A PKCS12 key store holding a new RSA key with a self-signed X.509 (v1) certificate for CN=cn, alias "remote". */
    public static KeyStore createIdentity(String cn) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        byte[] algorithm = der(0x30, der(0x06, new byte[]{0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 1, 1, 0x0B}), der(0x05));
        byte[] name = der(0x30, der(0x31, der(0x30, der(0x06, new byte[]{0x55, 0x04, 0x03}), der(0x0C, cn.getBytes("UTF-8")))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86400000L)).getBytes("US-ASCII")),
                der(0x17, utc.format(new Date(now + 20L * 365 * 86400000L)).getBytes("US-ASCII")));
        byte[] tbs = der(0x30, der(0x02, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray()),
                algorithm, name, validity, name, pair.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(
                new java.io.ByteArrayInputStream(der(0x30, tbs, algorithm, der(0x03, bits))));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("remote", pair.getPrivate(), KEY_PASSWORD, new Certificate[]{cert});
        return store;
    }

    /** One DER element: tag, length, then the parts. */
    static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            body.write(p, 0, p.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = body.size();
        if (n < 128) {
            out.write(n);
        } else {
            byte[] len = BigInteger.valueOf(n).toByteArray();
            int skip = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - skip));
            out.write(len, skip, len.length - skip);
        }
        out.write(body.toByteArray(), 0, n);
        return out.toByteArray();
    }

    /**
     * Starts pairing on the set's pairing port (blocking): pairing request, options (6 hex digits,
     * this client types the code) and configuration. The set then shows the code for finishPairing.
     */
    public synchronized void startPairing(String host, int pairingPort) throws IOException {
        cancelPairing();
        try {
            SSLSocket s = open(host, pairingPort);
            pairingSocket = s;
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            CodedOutputStream r = CodedOutputStream.newInstance(request);
            r.writeString(1, "atvremote");
            r.writeString(2, android.os.Build.MODEL == null ? "TV Remote" : android.os.Build.MODEL);
            r.flush();
            pairingExchange(PAIRING_REQUEST, request.toByteArray());
            byte[] encoding = encoding();
            ByteArrayOutputStream options = new ByteArrayOutputStream();
            CodedOutputStream o = CodedOutputStream.newInstance(options);
            o.writeByteArray(1, encoding);
            o.writeInt32(3, ROLE_INPUT);
            o.flush();
            pairingExchange(PAIRING_OPTIONS, options.toByteArray());
            ByteArrayOutputStream configuration = new ByteArrayOutputStream();
            CodedOutputStream c = CodedOutputStream.newInstance(configuration);
            c.writeByteArray(1, encoding);
            c.writeInt32(2, ROLE_INPUT);
            c.flush();
            pairingExchange(PAIRING_CONFIGURATION, configuration.toByteArray());
        } catch (IOException e) {
            lastError = e;
            cancelPairing();
            throw e;
        } catch (Exception e) {
            lastError = e;
            cancelPairing();
            throw new IOException(e);
        }
    }

    /** Sends the secret made from the code the set shows; after the set's ack it knows this client's certificate. */
    public synchronized void finishPairing(String code) throws IOException {
        SSLSocket s = pairingSocket;
        if (s == null) {
            throw new IOException("pairing not started");
        }
        try {
            byte[] secret = pairingSecret((X509Certificate) identity().getCertificate("remote"),
                    (X509Certificate) s.getSession().getPeerCertificates()[0], code);
            if (secret == null) {
                throw new IOException("wrong code");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            CodedOutputStream b = CodedOutputStream.newInstance(body);
            b.writeByteArray(1, secret);
            b.flush();
            pairingExchange(PAIRING_SECRET, body.toByteArray());
        } catch (IOException e) {
            lastError = e;
            throw e;
        } catch (Exception e) {
            lastError = e;
            throw new IOException(e);
        } finally {
            cancelPairing();
        }
    }

    public synchronized void cancelPairing() {
        if (pairingSocket != null) {
            try {
                pairingSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
            pairingSocket = null;
        }
    }

    /**
     * The pairing secret: SHA-256 over client modulus, client exponent, server modulus, server
     * exponent and the code's last two bytes; the code's first byte must equal the hash's first.
     * Null when the code is not 6 hex digits or its check byte does not match.
     */
    public static byte[] pairingSecret(X509Certificate client, X509Certificate server, String code) throws Exception {
        if (code == null || !code.trim().matches("[0-9a-fA-F]{6}")) {
            return null;
        }
        byte[] digits = new BigInteger("1" + code.trim(), 16).toByteArray();
        RSAPublicKey c = (RSAPublicKey) client.getPublicKey();
        RSAPublicKey s = (RSAPublicKey) server.getPublicKey();
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        for (BigInteger n : new BigInteger[]{c.getModulus(), c.getPublicExponent(), s.getModulus(), s.getPublicExponent()}) {
            byte[] b = n.toByteArray();
            sha.update(b, b[0] == 0 ? 1 : 0, b[0] == 0 ? b.length - 1 : b.length);
        }
        sha.update(digits, digits.length - 2, 2);
        byte[] hash = sha.digest();
        return hash[0] == digits[digits.length - 3] ? hash : null;
    }

    private static byte[] encoding() throws IOException {
        ByteArrayOutputStream encoding = new ByteArrayOutputStream();
        CodedOutputStream e = CodedOutputStream.newInstance(encoding);
        e.writeInt32(1, ENCODING_HEXADECIMAL);
        e.writeUInt32(2, 6);
        e.flush();
        return encoding.toByteArray();
    }

    /** Sends OuterMessage{version 2, status OK, field: body} and reads the set's answer, which must say OK. */
    private void pairingExchange(int field, byte[] body) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        CodedOutputStream m = CodedOutputStream.newInstance(message);
        m.writeInt32(1, 2);
        m.writeInt32(2, STATUS_OK);
        m.writeByteArray(field, body);
        m.flush();
        writeFramed(pairingSocket.getOutputStream(), message.toByteArray());
        byte[] answer = readFramed(pairingSocket.getInputStream());
        if (answer == null) {
            throw new EOFException("the set closed the pairing connection");
        }
        CodedInputStream in = CodedInputStream.newInstance(answer);
        int status = 0;
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (WireFormat.getTagFieldNumber(tag) == 2) {
                status = in.readInt32();
            } else {
                in.skipField(tag);
            }
        }
        if (status != STATUS_OK) {
            throw new IOException("pairing refused, status " + status);
        }
    }

    /** Writes a varint length, then the message. */
    public static void writeFramed(OutputStream out, byte[] message) throws IOException {
        CodedOutputStream framed = CodedOutputStream.newInstance(out);
        framed.writeUInt32NoTag(message.length);
        framed.writeRawBytes(message);
        framed.flush();
        out.flush();
    }

    /** Reads one length-prefixed message; null at the end of the stream. */
    public static byte[] readFramed(InputStream in) throws IOException {
        int first = in.read();
        if (first == -1) {
            return null;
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
        return message;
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
        writeFramed(out, message.toByteArray());
    }

    private void readLoop(SSLSocket s) {
        try {
            InputStream in = s.getInputStream();
            byte[] message;
            while ((message = readFramed(in)) != null) {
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
