// Test-scope stand-in for an Android TV: remote protocol v2 over TLS on 127.0.0.5:6466, pairing on :6467, announced as _androidtvremote2._tcp.local. (jmDNS).
package devices;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import androidtv.ErrorReporter;

/**
 * The remote port takes only client certificates it has paired with (others fail the TLS
 * handshake). Pairing: request, options, configuration, then it shows (prints) a 6 hex digit code
 * and checks the secret the client makes from it. On the remote port it sends RemoteConfigure and
 * records each RemoteKeyInject in {@link #received} as "key 23".
 */
public class AndroidTv {
    public static final String HOST = "127.0.0.5";
    public static final int PORT = 6466;
    public static final String MDNS_TYPE = "_androidtvremote2._tcp.local.";

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** The code the set shows while a pairing waits for its secret, else null. */
    public volatile String code;
    private final Set<String> paired = ConcurrentHashMap.newKeySet();
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private ServerSocket remote;
    private ServerSocket pairing;
    private JmDNS mdns;

    public synchronized void start() {
        if (remote != null) {
            return;
        }
        try {
            KeyStore identity = ErrorReporter.createIdentity("androidtv-standin");
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(identity, "androidtv".toCharArray());
            X509Certificate own = (X509Certificate) identity.getCertificate("remote");
            remote = listen(keys, PORT, true);
            pairing = listen(keys, PORT + 1, false);
            accept(remote, s -> serveRemote(s));
            accept(pairing, s -> servePairing(s, own));
            if (System.getProperty("mdns.address") == null) {
                System.setProperty("mdns.address", HOST);
            }
            mdns = JmDNS.create(InetAddress.getByName(HOST), "android-tv");
            Map<String, String> txt = new HashMap<String, String>();
            txt.put("bt", "AA:BB:CC:DD:EE:05");
            mdns.registerService(ServiceInfo.create(MDNS_TYPE, "Living Room Android TV", PORT, 0, 0, txt));
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("Android TV stand-in cannot start on " + HOST + ":" + PORT, e);
        }
        System.out.println("[androidtv] remote on " + HOST + ":" + PORT + ", pairing on " + (PORT + 1) + ", announced as " + MDNS_TYPE);
    }

    public synchronized void stop() {
        if (mdns != null) {
            try {
                mdns.close();
            } catch (IOException ignored) {
            }
            mdns = null;
        }
        for (ServerSocket s : new ServerSocket[]{remote, pairing}) {
            try {
                if (s != null) s.close();
            } catch (IOException ignored) {
            }
        }
        synchronized (clients) {
            for (Socket c : clients) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
        if (remote != null) {
            System.out.println("[androidtv] stopped");
        }
        remote = null;
        pairing = null;
    }

    private void record(String what) {
        received.add(what);
        System.out.println("[androidtv] " + what);
    }

    private ServerSocket listen(KeyManagerFactory keys, int port, boolean pairedOnly) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (pairedOnly && !paired.contains(Arrays.toString(chain[0].getEncoded()))) {
                    System.out.println("[androidtv] refused an unpaired client certificate");
                    throw new CertificateException("not paired");
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(port, 5, InetAddress.getByName(HOST));
        server.setNeedClientAuth(true);
        return server;
    }

    interface Session {
        void run(SSLSocket s) throws Exception;
    }

    private void accept(ServerSocket server, Session session) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket s = (SSLSocket) server.accept();
                    clients.add(s);
                    Thread c = new Thread(() -> {
                        try {
                            s.startHandshake();
                            session.run(s);
                        } catch (Exception ignored) {
                            // client gone or refused
                        } finally {
                            try {
                                s.close();
                            } catch (IOException ignored) {
                            }
                            clients.remove(s);
                        }
                    }, "androidtv-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "androidtv-accept");
        t.setDaemon(true);
        t.start();
    }

    private static Map<Integer, byte[]> fields(byte[] message) throws IOException {
        Map<Integer, byte[]> out = new HashMap<Integer, byte[]>();
        CodedInputStream in = CodedInputStream.newInstance(message);
        int tag;
        while ((tag = in.readTag()) != 0) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                out.put(field, in.readByteArray());
            } else {
                out.put(field, new byte[]{(byte) in.readInt32()});
            }
        }
        return out;
    }

    private static byte[] message(int status, int field, byte[] body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream m = CodedOutputStream.newInstance(bytes);
        m.writeInt32(1, 2);
        m.writeInt32(2, status);
        if (body != null) {
            m.writeByteArray(field, body);
        }
        m.flush();
        return bytes.toByteArray();
    }

    private void servePairing(SSLSocket s, X509Certificate own) throws Exception {
        X509Certificate client = (X509Certificate) s.getSession().getPeerCertificates()[0];
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        byte[] m;
        while ((m = ErrorReporter.readFramed(in)) != null) {
            Map<Integer, byte[]> f = fields(m);
            if (f.containsKey(10)) {
                record("pairing request");
                ErrorReporter.writeFramed(out, message(200, 11, new byte[0]));
            } else if (f.containsKey(20)) {
                ErrorReporter.writeFramed(out, message(200, 20, f.get(20)));
            } else if (f.containsKey(30)) {
                byte[] nonce = new byte[2];
                new SecureRandom().nextBytes(nonce);
                String digits = String.format("%02X%02X", nonce[0] & 0xff, nonce[1] & 0xff);
                // the first byte of the code is the first byte of the secret's hash
                String shown = String.format("%02X", secretFor(client, own, digits)[0] & 0xff) + digits;
                code = shown;
                System.out.println("[androidtv] pairing code " + shown);
                ErrorReporter.writeFramed(out, message(200, 31, new byte[0]));
            } else if (f.containsKey(40)) {
                byte[] secret = fields(f.get(40)).get(1);
                byte[] expected = code == null ? null : secretFor(client, own, code.substring(2));
                code = null;
                if (expected != null && Arrays.equals(expected, secret)) {
                    paired.add(Arrays.toString(client.getEncoded()));
                    record("paired");
                    ErrorReporter.writeFramed(out, message(200, 41, new byte[0]));
                } else {
                    record("wrong secret");
                    ErrorReporter.writeFramed(out, message(402, 0, null));
                }
                return;
            }
        }
    }

    /** SHA-256 over both keys and the code's last four hex digits: the secret the set expects. */
    private static byte[] secretFor(X509Certificate client, X509Certificate own, String digits) throws Exception {
        java.security.MessageDigest sha = java.security.MessageDigest.getInstance("SHA-256");
        for (java.security.interfaces.RSAPublicKey k : new java.security.interfaces.RSAPublicKey[]{
                (java.security.interfaces.RSAPublicKey) client.getPublicKey(), (java.security.interfaces.RSAPublicKey) own.getPublicKey()}) {
            for (java.math.BigInteger n : new java.math.BigInteger[]{k.getModulus(), k.getPublicExponent()}) {
                byte[] b = n.toByteArray();
                sha.update(b, b[0] == 0 ? 1 : 0, b[0] == 0 ? b.length - 1 : b.length);
            }
        }
        sha.update(new byte[]{(byte) Integer.parseInt(digits.substring(0, 2), 16), (byte) Integer.parseInt(digits.substring(2, 4), 16)});
        return sha.digest();
    }

    private void serveRemote(SSLSocket s) throws Exception {
        record("connected");
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        ByteArrayOutputStream configure = new ByteArrayOutputStream();
        CodedOutputStream c = CodedOutputStream.newInstance(configure);
        c.writeInt32(1, 622);
        c.flush();
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        CodedOutputStream m = CodedOutputStream.newInstance(msg);
        m.writeByteArray(1, configure.toByteArray());
        m.flush();
        ErrorReporter.writeFramed(out, msg.toByteArray());
        byte[] message;
        while ((message = ErrorReporter.readFramed(in)) != null) {
            byte[] inject = fields(message).get(10);
            if (inject != null) {
                CodedInputStream k = CodedInputStream.newInstance(inject);
                int tag;
                while ((tag = k.readTag()) != 0) {
                    if (WireFormat.getTagFieldNumber(tag) == 1) {
                        record("key " + k.readInt32());
                    } else {
                        k.skipField(tag);
                    }
                }
            }
        }
    }
}
