/*
 * Wraps a lower-level transport with an HTTP/1.0-style handshake before any payload flows. A
 * client writes a POST request line plus name:value headers describing its device, the target
 * service, the channel and connection details, then reads back a status line and headers. A server
 * reads and validates those headers, checks the requested service, and answers with a status line.
 * openTransport runs the handshake once and then sets the opened flag; from then on reads first
 * consume the client's response headers, and writes first send the server's response and then
 * batch small payloads into a 1470-byte buffer. An optional associated transport for a named
 * channel is negotiated through the headers and closed together with the delegate.
 */
package transport;

import binary.BinaryProtocol;
import text.StringUtils;
import app.deviceutil.DeviceUtils;
import errors.TransportException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import transport2.SocketTransport;
import app.device.Device;
import app.device.DiscoveryRpcClient;
import app.device.Route;
import app.device.ServiceInfo;
import app.device.ServiceRegistry;
import platform.PlatformManager;
import rpc.ProtocolException;
import app.session.Protocol;
import text.Appender;
import app.log.Session;
import app.log.SessionRegistry;
import app.log.WhisperLog;

/**
 * One instance plays either the client or the server role, chosen by isClient; most fields are
 * filled either from constructor arguments on the client or from the peer's headers on the server.
 */
public final class CymeRenTransport extends WrappingTransport {
    /**
     * Shared by all instances and used only to pick a default connection id in the range 0 to
     * 8191.
     */
    public static Random random = new Random();
    public String localPublicKey;
    public String remotePublicKey;
    public boolean appConnection;
    public String appConnectionInfo;
    public Transport associatedTransport;
    /**
     * Set to true only after the handshake in openTransport succeeds; isOpen also requires the
     * delegate to be open.
     */
    public AtomicBoolean opened = new AtomicBoolean();
    /**
     * -1 means no read-timeout header is added to the request; only sendRequestHeaders reads this
     * field.
     */
    public int serverReadTimeout = -1;
    /**
     * Guards writeBuffer and bufferedLength so that write and flushBuffer never interleave a copy
     * with a drain.
     */
    public final Object lock = new Object();
    public String channelId;
    public ServiceInfo service;
    public String protocol;
    public Protocol protocolLayer;
    public Device localDevice;
    public String appId;
    public Device remoteDevice;
    public boolean isClient;
    public Acceptor acceptor;
    public CloseListener closeListener;
    public String channelName;
    /**
     * True until the peer's headers have been consumed, in acceptConnection on the server or
     * readServerResponse on the client, so they are read at most once.
     */
    public boolean headersPending;
    /**
     * True until the server's status line has gone out; sendResponseHeaders sets it back to true
     * when that write fails with type 0 or 1.
     */
    public boolean responsePending;
    /**
     * On the server this holds extra headers for the response; on the client it holds the parsed
     * response headers.
     */
    public HashMap headers;
    public StringBuilder requestBuilder;
    /**
     * Stays -1 until the server decides an outcome; sendResponseHeaders turns a remaining -1 into
     * 200.
     */
    public int responseCode;
    public boolean channelOverride;
    /**
     * Write batching buffer; bufferedLength counts how many of its leading bytes hold pending
     * data.
     */
    public byte[] writeBuffer;
    public int bufferedLength;
    public String connectionId;
    public String serviceHash;
    public int connectionVersion;
    public String connectionMetadata;
    public String accountHint;
    public String amznDevType;
    /**
     * Result of validateHeaders, returned again by later validations when a token is cached and
     * channel override is on.
     */
    public int validationResult;
    /**
     * Built lazily by getDevice and reused on later calls.
     */
    public Device assembledDevice;
    public Object authToken;

    /**
     * On the server most identity fields are overwritten from the request headers in
     * acceptConnection, so the constructor values mainly matter on the client.
     */
    public CymeRenTransport(Transport transport, String channelId, ServiceInfo service, Device localDevice, Device remoteDevice, boolean isClient, Acceptor acceptor, String channelName, String protocol, boolean channelOverride, String serviceHash, int connectionVersion, String connectionMetadata, String accountHint, String amznDevType) {
        super(transport);
        this.channelId = channelId;
        this.service = service;
        // A placeholder ServiceInfo keeps later reads of service.sid free of null checks;
        // acceptConnection fills its sid on the server.
        if (service == null) {
            this.service = new ServiceInfo((String) null, 0, (short) -1);
        }
        this.protocol = protocol;
        this.protocolLayer = null;
        this.localDevice = localDevice;
        // A blank Device is needed on the server, where acceptConnection copies the caller's uuid,
        // name and type into it.
        if (localDevice == null) {
            this.localDevice = new Device();
        }
        // Only the client takes its app id from the package name; the server later reads the
        // caller's id from the request headers.
        if (isClient) {
            this.appId = PlatformManager.getInstance().getPackageName();
        }
        this.remoteDevice = remoteDevice;
        this.delegate = transport;
        this.isClient = isClient;
        this.acceptor = acceptor;
        this.closeListener = null;
        this.channelName = channelName;
        this.headersPending = true;
        this.responsePending = true;
        this.headers = null;
        this.requestBuilder = null;
        this.opened.set(false);
        this.responseCode = -1;
        this.channelOverride = channelOverride;
        // Capacity 1470 matches the threshold used in write and flushBuffer.
        this.writeBuffer = new byte[1470];
        this.bufferedLength = 0;
        // The random id is sent by the client; the server replaces it with the id from the
        // request.
        this.connectionId = Integer.toString(random.nextInt(8192));
        this.serviceHash = serviceHash;
        this.connectionVersion = connectionVersion;
        this.connectionMetadata = connectionMetadata;
        this.accountHint = accountHint;
        this.amznDevType = amznDevType;
        this.validationResult = 0;
        this.assembledDevice = null;
        // A token snapshot is taken only without channel override and only when the secure
        // component exists; a failure is logged and leaves authToken null, which later keeps the
        // token headers out of the request.
        if (!channelOverride && PlatformManager.getInstance().hasComponent(SecureTransport.class)) {
            SecureTransport secureTransport = PlatformManager.getInstance().getComponent(SecureTransport.class);
            try {
                this.authToken = secureTransport.getSnapshot();
            } catch (transport2.TransportException e) {
                WhisperLog.logError("TCymeRenTransport", "Error getting authToken", e);
            }
        }
        WhisperLog.logDebug("TCymeRenTransport", android.support.v4.media.c_2.f("Created TCymeRenTransport.  Token?") + Boolean.toString(this.authToken != null), null);
    }

    /**
     * Refuses a stacked CymeRenTransport delegate, because the status line and headers must be
     * read from the raw stream below this layer.
     */
    public final String readResponseHeaders() throws ProtocolException {
        if (this.delegate instanceof CymeRenTransport) {
            throw new ProtocolException("Must use base layer transport for reading and writing response headers");
        }
        return new HttpRequestProtocol(this.delegate).readHeaders();
    }

    /**
     * Server half of the handshake. It reads the request, parses and validates headers, checks
     * acceptance and the service, applies timeout, protocol, channel and key settings, and on each
     * failure sets a status code and sends the response before throwing. The 200 status set on
     * success is not written here; it goes out on the first write or flush.
     */
    public final void acceptConnection() throws NullTokenException, transport2.TransportException {
        String protocolName;
        String assocTransId;
        String deviceType;
        String deviceVersion;
        String channel;
        String localKey;
        String serviceId;
        String remoteKey;
        String deviceUuid;
        String deviceName;
        String appConn;
        String rawHeaders;
        // Parsed request headers; later headers with the same name overwrite earlier ones.
        HashMap hashMap = new HashMap(10);
        try {
            // An invalid request method is answered with 400 before the error propagates; other
            // read failures are wrapped without any response.
            rawHeaders = readRawHeaders();
            this.headersPending = false;
        } catch (InvalidHttpMethodException e) {
            this.responseCode = 400;
            sendResponseHeaders();
            throw new transport2.TransportException(e);
        } catch (transport2.TransportException e) {
            // A type 5 failure during the header read is reported as error 699, saying the peer
            // ended early; every other transport failure is wrapped as it is.
            if (e.type == 5) {
                throw new TransportException(699, "Remote side has terminated connection prematurely");
            }
            throw new transport2.TransportException(e);
        } catch (ProtocolException e) {
            throw new transport2.TransportException(e);
        }
        // The request line must contain "POST /cymeren ". Without it every header variable
        // stays null and the request is rejected with 400 below. The 18 skipped characters are
        // exactly the length of that prefix.
        int indexOf = rawHeaders.indexOf("POST /cymeren ");
        if (indexOf != -1 && (indexOf = indexOf + 18) != -1) {
            // Header lines begin after the CRLF that ends the request line; a request line without
            // CRLF is rejected with 604.
            int lineEnd = rawHeaders.indexOf("\r\n", indexOf);
            if (lineEnd == -1) {
                throw new TransportException(604, "Invalid header format.");
            }
            parseHeaders(hashMap, lineEnd + 2, rawHeaders);
            // The client's connection id replaces the random one, and becomes null if the request
            // omits it.
            this.connectionId = (String) hashMap.get("x-amzn-connection-id");
            WhisperLog.logInfo("TCymeRenTransport", String.format("Incoming connection from Device: %s to Service: %s  Connection Id: %s Channel: %s", hashMap.get("x-amzn-dev-uuid"), hashMap.get("x-amzn-svc-uuid"), this.connectionId, hashMap.get("x-amzn-channel")), null);
            try {
                // Any validation failure, including NullTokenException, is answered with 401
                // before it is rethrown.
                this.validationResult = validateHeaders(hashMap);
            } catch (Exception e) {
                WhisperLog.logWarning("TCymeRenTransport", "Exception validating headers:", e);
                this.responseCode = 401;
                sendResponseHeaders();
                throw e;
            }
            serviceId = (String) hashMap.get("x-amzn-svc-uuid");
            deviceName = (String) hashMap.get("x-amzn-dev-name");
            deviceUuid = (String) hashMap.get("x-amzn-dev-uuid");
            deviceType = (String) hashMap.get("x-amzn-dev-type");
            deviceVersion = (String) hashMap.get("x-amzn-dev-version");
            this.appId = (String) hashMap.get("x-amzn-cli-app-id");
            channel = (String) hashMap.get("x-amzn-channel");
            localKey = (String) hashMap.get("x-amzn-loc-pub-key");
            remoteKey = (String) hashMap.get("x-amzn-rem-pub-key");
            protocolName = (String) hashMap.get("x-amzn-protocol");
            assocTransId = (String) hashMap.get("x-amzn-assoc-trans-id");
            this.serviceHash = (String) hashMap.get("x-amzn-svc-hash");
            this.connectionMetadata = (String) hashMap.get("x-amzn-connection-metadata");
            this.accountHint = (String) hashMap.get("x-amzn-account-hint");
            this.amznDevType = (String) hashMap.get("x-amzn-amzn-dev-type");
            appConn = (String) hashMap.get("x-amzn-app-conn");
            String versionStr = (String) hashMap.get("x-amzn-connection-version");
            String readTimeoutStr = (String) hashMap.get("x-amzn-ser-read-timeout");
            // A connection version that does not parse, for example "abc", discards all four
            // connection-info fields, while connectionVersion keeps its constructor value.
            if (versionStr != null) {
                try {
                    this.connectionVersion = Integer.valueOf(versionStr).intValue();
                } catch (NumberFormatException e) {
                    WhisperLog.logError("TCymeRenTransport", android.support.v4.media.c_2.f("Could not parse Connection Info Version. Info from this connection will not be used :") + e.getMessage(), null);
                    this.serviceHash = null;
                    this.connectionMetadata = null;
                    this.accountHint = null;
                    this.amznDevType = null;
                }
            }
            // The requested read timeout applies only on the server, only when it is not -1, and
            // only when the delegate is a SocketTransport. A value of "30000" sets both the
            // soTimeout field and the socket timeout to 30000 ms. A non-numeric value is logged
            // and ignored.
            if (readTimeoutStr != null) {
                try {
                    int intValue = Integer.valueOf(readTimeoutStr).intValue();
                    if (!this.isClient && intValue != -1 && (this.delegate instanceof SocketTransport)) {
                        WhisperLog.logInfo("TCymeRenTransport", "Setting the read timeout on server: " + intValue, null);
                        SocketTransport socketTransport = (SocketTransport) this.delegate;
                        socketTransport.soTimeout = intValue;
                        try {
                            socketTransport.socket.setSoTimeout(intValue);
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NumberFormatException ignored) {
                    WhisperLog.logWarning("TCymeRenTransport", "Ignoring invalid serverReadTimeoutStr=" + readTimeoutStr, null);
                }
            }
        } else {
            protocolName = null;
            assocTransId = null;
            deviceType = null;
            deviceVersion = null;
            channel = null;
            localKey = null;
            serviceId = null;
            remoteKey = null;
            deviceUuid = null;
            appConn = null;
            deviceName = null;
        }
        // Name and type are enforced only here; the missing request-line branch also ends here,
        // because every field is null there.
        if (serviceId == null || deviceName == null || deviceUuid == null || deviceType == null) {
            this.responseCode = 400;
            sendResponseHeaders();
            throw new TransportException(650, String.format("Bad request for Connection Id: %s", this.connectionId));
        }
        StringBuilder message = androidx.fragment.app.a_2.g("Connection accepted for: sid: ", serviceId, " UUID: ", deviceUuid, " APPID: ");
        Appender.appendAll(message, this.appId, " Device Type: ", deviceType, " Connection Id: ");
        WhisperLog.logInfo("TCymeRenTransport", androidx.fragment.app.a_2.e(message, this.connectionId, " Channel: ", channel), null);
        Acceptor acceptor = this.acceptor;
        // Without an acceptor the connection counts as accepted with status 200.
        int status = acceptor != null ? acceptor.getAcceptStatus() : 200;
        // The service is looked up only for an accepted connection; a failed lookup or a security
        // mismatch is answered with 401.
        if (status == 200) {
            try {
                verifyService(serviceId);
            } catch (Exception e) {
                this.responseCode = 401;
                sendResponseHeaders();
                throw e;
            }
        }
        // Any non-200 acceptor status is answered with 400, whatever its value; a status of 503
        // still sends 400, and only the exception text carries 503.
        if (status != 200) {
            this.responseCode = 400;
            sendResponseHeaders();
            throw new transport2.TransportException(String.format("Request failed: %d for Connection Id: %s", Integer.valueOf(status), this.connectionId));
        }
        this.responseCode = 200;
        ServiceInfo serviceInfo = this.service;
        // Copies the caller's identity into service and localDevice, so on the server localDevice
        // describes the remote caller and getDevice builds from it.
        serviceInfo.sid = serviceId;
        Device device = this.localDevice;
        device.uuid = deviceUuid;
        device.friendlyName = deviceName;
        // A non-numeric device type or version throws NumberFormatException, which leaves
        // openTransport unchecked with the opened flag still false.
        device.setDeviceType(Integer.parseInt(deviceType));
        if (deviceVersion != null) {
            this.localDevice.setExtProtocolVersion(Integer.parseInt(deviceVersion));
        }
        // channelId takes the requested associated channel, or null when the request names none.
        this.channelId = assocTransId;
        // The server opens a transport from the named channel's factory with zero timeouts and
        // advertises its connection info in a response header. The client turns that info into a
        // route in readServerResponse. Empty info sends no header.
        if (assocTransId != null) {
            ConnectionTransport connectionTransport = PlatformManager.getInstance().getChannel(assocTransId);
            if (connectionTransport == null) {
                throw new transport2.TransportException(com.connectsdk.service.airplay.auth.crypt.a_2.b("Could not find factory for channel :", assocTransId));
            }
            TransportConfig.Builder builder = new TransportConfig.Builder();
            builder.connectTimeout = 0;
            builder.readTimeout = 0;
            Transport transport = connectionTransport.createTransport(new TransportConfig(builder));
            if (transport == null) {
                throw new transport2.TransportException(com.connectsdk.service.airplay.auth.crypt.a_2.b("Could not create transport for channel :", assocTransId));
            }
            transport.open();
            String connectionInfo = connectionTransport.getConnectionInfo(transport);
            if (connectionInfo == null) {
                throw new transport2.TransportException(com.connectsdk.service.airplay.auth.crypt.a_2.b("Could not create connection info for channel :", assocTransId));
            }
            this.associatedTransport = transport;
            WhisperLog.logInfo("TCymeRenTransport", "" + androidx.fragment.app.a_2.f("Associated transport requested :", assocTransId, ". Associated transport :") + this.associatedTransport + ": string :" + connectionInfo, null);
            if (!StringUtils.isEmpty(connectionInfo)) {
                if (this.headers == null) {
                    this.headers = new HashMap(1);
                }
                this.headers.put("x-amzn-assoc-trans-port", connectionInfo);
            }
        }
        // The protocol layer is chosen by name; an unknown name is answered with 501 and reported
        // as error 605.
        if (protocolName != null) {
            this.protocol = protocolName;
            this.protocolLayer = SessionRegistry.getProtocol(protocolName, this);
            if (this.protocolLayer == null) {
                this.responseCode = 501;
                sendResponseHeaders();
                throw new TransportException(605, android.support.v4.media.c_2.f("Unsupported Protocol: ").append(this.protocol).toString());
            }
        }
        // Only with channel override does the request's channel replace channelName, and its keys
        // are adopted only when both are present.
        if (this.channelOverride) {
            if (!StringUtils.isEmpty(channel)) {
                this.channelName = channel;
            }
            if (!StringUtils.isEmpty(localKey) && !StringUtils.isEmpty(remoteKey)) {
                this.localPublicKey = localKey;
                this.remotePublicKey = remoteKey;
            }
        }
        // Any value other than "true", ignoring case, turns the flag off.
        if (appConn != null) {
            this.appConnection = Boolean.parseBoolean(appConn);
        }
    }

    /**
     * Requires service and device UUID headers, and a version header, if present, that parses as a
     * short. When the secure component exists and no cached token applies with channel override,
     * this path runs the token check and throws NullTokenException when it gives no result;
     * otherwise, and without that component, the result is 0.
     */
    public final int validateHeaders(HashMap<String, String> hashMap) throws TransportException, NullTokenException {
        String serviceId = hashMap.get("x-amzn-svc-uuid");
        String deviceUuid = hashMap.get("x-amzn-dev-uuid");
        if (serviceId == null) {
            throw new TransportException(602, "Invalid ServiceID in header");
        } else if (deviceUuid == null) {
            throw new TransportException(603, "Invalid Device UUID in header");
        } else {
            // The version is checked only for being a valid short; its value is discarded.
            if (hashMap.containsKey("x-amzn-svc-version")) {
                try {
                    Short.valueOf(hashMap.get("x-amzn-svc-version"));
                } catch (NumberFormatException e) {
                    throw new TransportException(601, "Invalid version in header");
                }
            }
            String channel = hashMap.get("x-amzn-channel");
            // With channel override the request's channel is adopted here already, so the debug
            // log below shows it.
            if (!StringUtils.isEmpty(channel) && this.channelOverride) {
                this.channelName = channel;
            }
            WhisperLog.logDebug("TCymeRenTransport", android.support.v4.media.c_2.f("validateHeaders channel:") + this.channelName + ";delegate:" + this.delegate, null);
            if (PlatformManager.getInstance().hasComponent(SecureTransport.class)) {
                if (this.authToken != null && this.channelOverride) {
                    return this.validationResult;
                }
                SecureTransport secureTransport = PlatformManager.getInstance().getComponent(SecureTransport.class);
                // The check is prepared before checkToken runs; a null result is counted, logged
                // and turned into NullTokenException, which acceptConnection answers with 401.
                secureTransport.prepareTokenCheck();
                if (secureTransport.checkToken() == null) {
                    WhisperLog.recordTimer(null, "TOKEN_VALIDATION_RESULT_NULL", WhisperLog.WhisperLogger.TimerEvent.COUNTER, 1.0d);
                    WhisperLog.logWarning("TCymeRenTransport", "checkToken returned null result. Responding back with UNAUTHORIZED failure.", null);
                    throw new NullTokenException();
                }
            }
            return 0;
        }
    }

    /**
     * Rejects any service for which SessionRegistry reports a security requirement, because this
     * layer adds no encryption.
     */
    public final void verifyServiceSecurity(ServiceInfo serviceInfo) throws transport2.TransportException {
        if (SessionRegistry.requiresSecurity(serviceInfo.security)) {
            throw new transport2.TransportException(android.support.v4.media.c_2.f("Cannot allow service requiring encryption over unsecure port.  Service:").append(serviceInfo.sid).toString());
        }
    }

    @Override
    public final void close() {
        // Does nothing unless the handshake has finished and the delegate is still open.
        if (!isOpen()) {
            return;
        }
        try {
            // Flushing sends any pending server response and buffered bytes. The finally block
            // closes the associated transport and then the delegate even if the flush fails; a
            // flush failure is only logged.
            flush();
        } catch (transport2.TransportException e) {
            WhisperLog.logError("TCymeRenTransport", "Exception when flushing", e);
        } finally {
            Transport transport = this.associatedTransport;
            if (transport != null) {
                transport.close();
            }
            this.delegate.close();
        }
        WhisperLog.logInfo("TCymeRenTransport", String.format("Closing connection for Service: %s on Device %s isClient: %s Connection Id: %s Channel: %s", this.service.sid, this.remoteDevice == null ? "null" : this.remoteDevice.uuid, this.isClient, this.connectionId, this.channelName), null);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws transport2.TransportException {
        if (!isOpen()) {
            WhisperLog.logInfo("TCymeRenTransport", "Transport not open, and writing", null);
        }
        // The server's status line must precede payload. If it could not be written because the
        // peer dropped the connection, the data is discarded without error.
        if (sendResponseHeaders()) {
            synchronized (this.lock) {
                if (length > 1470) {
                    flushBuffer();
                    this.delegate.write(buffer, offset, length);
                } else {
                    if (this.bufferedLength + length > 1470) {
                        flushBuffer();
                    }
                    System.arraycopy(buffer, offset, this.writeBuffer, this.bufferedLength, length);
                    this.bufferedLength += length;
                }
            }
        }
    }

    /**
     * Parses "name:value\r\n" lines starting at index i into the map.
     * States: 0 before name, 1 in name, 2 before value, 3 in value, 4 after CR.
     */
    public final void parseHeaders(Map<String, String> map, int i, String str) {
        String key = null;
        int state = 0;
        int start = 0;
        char previous = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            // Only LF directly after CR returns to state 0 for the next header
                            // name.
                            if (state == 4 && charAt == '\n' && previous == '\r') {
                                start = -1;
                                state = 0;
                            }
                        } else if (charAt == '\r') {
                            map.put(key, str.substring(start, i));
                            state = 4;
                        }
                    } else if (charAt == '\r') {
                        // A colon followed only by spaces and then CR stores an empty string.
                        map.put(key, "");
                        state = 4;
                    } else if (charAt != ' ') {
                        start = i;
                        state = 3;
                    }
                } else if (charAt == ':') {
                    // A name that runs across CR and LF before its colon is not split there; it
                    // still ends only at the next colon.
                    key = str.substring(start, i);
                    start = -1;
                    state = 2;
                }
            } else if (charAt != ' ') {
                start = i;
                state = 1;
            }
            i++;
            previous = charAt;
        }
    }

    /**
     * Null values drop the whole header, which makes optional headers vanish. Values containing
     * CRLF are logged and dropped, so every header stays on one line.
     */
    public final void appendHeader(StringBuilder sb, String name, String value) {
        if (value == null) {
            return;
        }
        if (value.indexOf("\r\n") != -1) {
            WhisperLog.logError("TCymeRenTransport", "Attempted inserting invalid header (contains CRLF)- " + name + ":" + value, null);
            return;
        }
        Appender.appendAll(sb, name, ":", value, "\r\n");
    }

    /**
     * Asks the discovery service for the services of the local device and accepts serviceId only
     * if one has that sid and passes the security check. Protocol errors are wrapped, and the
     * session is closed on every path.
     */
    public final void verifyService(String serviceId) throws transport2.TransportException {
        Session<ServiceRegistry, DiscoveryRpcClient> session = SessionRegistry.openSession();
        try {
            Iterator<ServiceInfo> it = session.connect().getServicesOf(SessionRegistry.getLocalDevice()).iterator();
            ServiceInfo serviceInfo = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ServiceInfo next = it.next();
                if (serviceId.equals(next.sid)) {
                    serviceInfo = next;
                    break;
                }
            }
            if (serviceInfo == null) {
                throw new transport2.TransportException("Verification failed. Service not found:" + serviceId);
            }
            verifyServiceSecurity(serviceInfo);
        } catch (ProtocolException e) {
            throw new transport2.TransportException("Verification failed: " + e.getMessage(), e);
        } finally {
            session.close();
        }
    }

    /**
     * Client half of the handshake read. On the first call it parses the status line and headers,
     * maps a non-200 status to an error, and sets up the associated transport and app connection
     * info. On the server, and on any later call, it only checks that the transport is open.
     */
    public final void readServerResponse() {
        try {
            if (!isOpen()) {
                throw new transport2.TransportException(1);
            }
            // The flag is cleared before reading, so a failed read is not retried on later reads.
            if (this.headersPending) {
                this.headersPending = false;
                if (this.isClient) {
                    // The map is stored in headers before parsing, so later lookups see whatever
                    // was parsed.
                    HashMap map = this.headers = new HashMap<>();
                    String response;
                    try {
                        response = readResponseHeaders();
                    } catch (InvalidHttpMethodException e) {
                        WhisperLog.logError("TCymeRenTransport", android.support.v4.media.c_2.f("Failed reading response header in HTTP. First byte: ").append(e.firstByte).toString(), null);
                        throw new transport2.TransportException(e);
                    } catch (TransportException e) {
                        throw e;
                    } catch (transport2.TransportException e) {
                        throw e;
                    } catch (ProtocolException e) {
                        throw new transport2.TransportException(e);
                    }
                    // A status line that does not start with "HTTP/" or has no space keeps 400,
                    // which errorForCode maps to 650.
                    int code = 400;
                    if (response.startsWith("HTTP/")) {
                        // For "HTTP/1.0 200 OK\r\n" the space sits at index 8, so the code spans
                        // indexes 9 to 12 and parses as 200.
                        int indexOf = response.indexOf(32, 5);
                        if (indexOf != -1) {
                            int codeStart = indexOf + 1;
                            int codeEnd = codeStart;
                            while (true) {
                                if (codeEnd < response.length()) {
                                    char charAt = response.charAt(codeEnd);
                                    if (charAt != ' ' && charAt != '\r' && charAt != '\n') {
                                        codeEnd++;
                                        continue;
                                    }
                                    try {
                                        int parsed = Integer.parseInt(response.substring(codeStart, codeEnd));
                                        // A parsed -1 is logged and leaves the code at 400.
                                        if (parsed == -1) {
                                            WhisperLog.logError("TCymeRenTransport", "Invalid response code in response header.", null);
                                        } else {
                                            code = parsed;
                                        }
                                    } catch (NumberFormatException e) {
                                        WhisperLog.logError("TCymeRenTransport", android.support.v4.media.c_2.f("Failed to parse int!! :").append(response.substring(codeStart, codeEnd)).toString(), null);
                                        // A non-numeric code leaves 400 and skips header parsing.
                                        // A code that runs to the end of the string parses no
                                        // number, but headers are still parsed.
                                        break;
                                    }
                                }
                                // Response headers begin after the first CRLF following the status
                                // line's space; without one the response is rejected with 604.
                                int headerStart = response.indexOf("\r\n", indexOf);
                                if (headerStart == -1) {
                                    throw new TransportException(604, "Invalid header format.");
                                }
                                headerStart += 2;
                                parseHeaders(map, headerStart, response);
                                break;
                            }
                        }
                    }
                    this.responseCode = code;
                    WhisperLog.logDebug("TCymeRenTransport", android.support.v4.media.c_2.f("First read of Client. Resp=").append(this.responseCode).append(", remote?").append(this.delegate instanceof SocketTransport).toString(), null);
                    int currentCode = this.responseCode;
                    if (currentCode != 200) {
                        throw errorForCode(currentCode);
                    }
                    // The associated transport is built only when this client requested a channel
                    // and the server returned its connection info. The route is parsed from that
                    // string and the transport created with zero timeouts; openTransport opens it
                    // after this call returns.
                    if (this.channelId != null) {
                        String assocPort = (String) this.headers.get("x-amzn-assoc-trans-port");
                        if (!StringUtils.isEmpty(assocPort)) {
                            String assocChannel = this.channelId;
                            ConnectionTransport connectionTransport = PlatformManager.getInstance().getChannel(assocChannel);
                            if (connectionTransport == null) {
                                throw new transport2.TransportException(com.connectsdk.service.airplay.auth.crypt.a_2.b("Could not find factory for channel :", assocChannel));
                            }
                            Route route = connectionTransport.parseRoute(assocPort);
                            WhisperLog.logDebug("TTransportManager", "Route obtained from channel :" + assocChannel + " is :" + route, null);
                            TransportConfig.Builder builder = new TransportConfig.Builder();
                            builder.route = route;
                            builder.connectTimeout = 0;
                            builder.readTimeout = 0;
                            Transport transport = connectionTransport.createTransport(new TransportConfig(builder));
                            if (transport == null) {
                                throw new transport2.TransportException(com.connectsdk.service.airplay.auth.crypt.a_2.b("Could not create transport for channel :", assocChannel));
                            }
                            this.associatedTransport = transport;
                            WhisperLog.logInfo("TCymeRenTransport", androidx.fragment.app.a_2.f("Response associated transport info :", assocPort, ". Associated transport :").append(this.associatedTransport).toString(), null);
                        }
                    }
                    // App connection info is kept only if this client asked for an app connection
                    // and the server sent a non-empty value.
                    if (this.appConnection) {
                        String connectionInfo = (String) this.headers.get("x-amzn-app-conn-info");
                        if (!StringUtils.isEmpty(connectionInfo)) {
                            this.appConnectionInfo = connectionInfo;
                            WhisperLog.logInfo("TCymeRenTransport", android.support.v4.media.c_2.f("Response got for the direct application connection: ").append(this.appConnectionInfo).toString(), null);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Synchronized, so concurrent writers send the response once. On the client it only clears the
     * flag and returns true. On the server it writes the status line, any extra headers and a
     * blank line, then flushes; code 401 yields "HTTP/1.0 401 Fail" followed by two CRLFs. It
     * returns false only when the peer is gone, which tells callers to skip their payload.
     */
    public final synchronized boolean sendResponseHeaders() {
        try {
            if (this.responsePending) {
                this.responsePending = false;
                if (!this.isClient) {
                    if (this.responseCode == -1) {
                        this.responseCode = 200;
                    }
                    StringBuilder sb = new StringBuilder(256);
                    sb.append("HTTP/");
                    sb.append("1.0");
                    sb.append(' ');
                    sb.append(this.responseCode);
                    sb.append(' ');
                    sb.append(this.responseCode == 200 ? "OK" : "Fail");
                    sb.append('\r');
                    sb.append('\n');
                    // The only extra header the server adds is the associated transport info from
                    // acceptConnection.
                    if (this.headers != null && this.headers.size() != 0) {
                        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                            sb.append((String) entry.getKey());
                            sb.append(':');
                            sb.append((String) entry.getValue());
                            sb.append('\r');
                            sb.append('\n');
                        }
                    }
                    sb.append('\r');
                    sb.append('\n');
                    try {
                        SessionRegistry.getWriteProtocol(this.delegate).writeString(sb.toString());
                        this.delegate.flush();
                    } catch (transport2.TransportException e) {
                        int type = e.type;
                        // Failure types 0 and 1 are treated as a peer that sent one-way data and
                        // left; the flag is restored so a later call tries again. Other types
                        // propagate.
                        if (type == 0 || type == 1) {
                            WhisperLog.logDebug("TCymeRenTransport", "Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.", null);
                            this.responsePending = true;
                            return false;
                        }
                        throw e;
                    } catch (ProtocolException e) {
                        throw new transport2.TransportException(e);
                    }
                }
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the request that acceptConnection parses: the POST request line, then one header per
     * field, with null values left out by appendHeader. It runs the security check and writes the
     * UTF-8 bytes straight to the delegate.
     */
    public final void sendRequestHeaders() throws ProtocolException {
        this.requestBuilder = new StringBuilder();
        this.requestBuilder.append("POST /cymeren ");
        this.requestBuilder.append("HTTP/1.0");
        this.requestBuilder.append("\r\n");
        appendHeader(this.requestBuilder, "x-amzn-dev-uuid", this.localDevice.uuid);
        appendHeader(this.requestBuilder, "x-amzn-dev-name", this.localDevice.friendlyName);
        appendHeader(this.requestBuilder, "x-amzn-dev-type", String.valueOf(this.localDevice.deviceType));
        appendHeader(this.requestBuilder, "x-amzn-dev-version", String.valueOf(this.localDevice.extProtocolVersion));
        appendHeader(this.requestBuilder, "x-amzn-cli-app-id", this.appId);
        appendHeader(this.requestBuilder, "x-amzn-svc-uuid", this.service.sid);
        appendHeader(this.requestBuilder, "x-amzn-svc-version", Short.toString(this.service.version));
        // Null and "bp" both select BinaryProtocol in createProtocolLayer, so the protocol header
        // is sent only for other names.
        if (this.protocol != null && !"bp".equals(this.protocol)) {
            appendHeader(this.requestBuilder, "x-amzn-protocol", this.protocol);
        }
        // Runs only if the constructor obtained a token snapshot. The returned text is appended
        // raw, without appendHeader's null or CRLF checks.
        if (this.authToken != null && PlatformManager.getInstance().hasComponent(SecureTransport.class)) {
            String extraHeaders = PlatformManager.getInstance().getComponent(SecureTransport.class).getToken();
            // The extra headers carry authentication data, so their content is not logged.
            WhisperLog.logDebug("TCymeRenTransport", "Extra Headers appended", null);
            this.requestBuilder.append(extraHeaders);
        }
        // Keys are sent only as a pair, matching the server, which adopts them only as a pair.
        if (!StringUtils.isEmpty(this.localPublicKey) && !StringUtils.isEmpty(this.remotePublicKey)) {
            appendHeader(this.requestBuilder, "x-amzn-loc-pub-key", this.localPublicKey);
            appendHeader(this.requestBuilder, "x-amzn-rem-pub-key", this.remotePublicKey);
        }
        if (this.channelName != null) {
            appendHeader(this.requestBuilder, "x-amzn-channel", this.channelName);
        }
        if (this.channelId != null) {
            appendHeader(this.requestBuilder, "x-amzn-assoc-trans-id", this.channelId);
        }
        appendHeader(this.requestBuilder, "x-amzn-connection-id", this.connectionId);
        appendHeader(this.requestBuilder, "x-amzn-connection-version", String.valueOf(this.connectionVersion));
        appendHeader(this.requestBuilder, "x-amzn-connection-metadata", this.connectionMetadata);
        appendHeader(this.requestBuilder, "x-amzn-svc-hash", this.serviceHash);
        appendHeader(this.requestBuilder, "x-amzn-account-hint", this.accountHint);
        appendHeader(this.requestBuilder, "x-amzn-amzn-dev-type", this.amznDevType);
        if (this.appConnection) {
            appendHeader(this.requestBuilder, "x-amzn-app-conn", new Boolean(true).toString());
        }
        if (this.serverReadTimeout != -1) {
            appendHeader(this.requestBuilder, "x-amzn-ser-read-timeout", Integer.toString(this.serverReadTimeout));
        }
        WhisperLog.logInfo("TCymeRenTransport", String.format("Initiating connection to Service: %s Connection Id: %s Channel: %s on Device: %s", this.service.sid, this.connectionId, this.channelName, this.remoteDevice == null ? "null" : this.remoteDevice.uuid), null);
        // The blank line ends the header block; nothing may be appended after it.
        this.requestBuilder.append("\r\n");
        // The security check runs after building but before writing, so a service requiring
        // security fails without sending any bytes.
        verifyServiceSecurity(this.service);
        if (this.delegate instanceof CymeRenTransport) {
            throw new ProtocolException("Must use base layer transport for reading and writing connection headers");
        }
        String request = this.requestBuilder.toString();
        try {
            // The 8192 limit counts characters before encoding; the UTF-8 bytes written can be
            // more.
            if (request.length() > 8192) {
                throw new ProtocolException("String write contains more than max chars. Size:" + request.length() + ". Max:8192");
            }
            byte[] bytes = request.getBytes("UTF-8");
            this.delegate.write(bytes, 0, bytes.length);
            this.delegate.flush();
            WhisperLog.logDebug("TCymeRenTransport", "headers written", null);
        } catch (UnsupportedEncodingException ignored) {
            throw new ProtocolException("JVM does not support UTF-8");
        }
    }

    /**
     * Builds the peer device once from the handshake data. A null UUID throws and caches nothing,
     * so a later call tries again. Routes and device types are set only when a service hash was
     * received.
     */
    public final Device getDevice() {
        if (this.assembledDevice == null) {
            Device device = this.localDevice;
            String uuid = device.uuid;
            if (uuid == null) {
                throw new IllegalStateException("Cannot assemble device with a null UUID");
            }
            this.assembledDevice = new Device();
            Device assembled = this.assembledDevice;
            assembled.uuid = uuid;
            assembled.accountHint = this.accountHint;
            assembled.friendlyName = device.friendlyName;
            assembled.setExtProtocolVersion(device.extProtocolVersion);
            if (StringUtils.isEmpty(this.serviceHash)) {
                WhisperLog.logDebug("TCymeRenTransport", "Connection from an older device. Cannot assemble device from header", null);
            } else {
                // When no factory exists for channelName, routes stays unset; when the factory
                // yields no route, routes is an empty map.
                ConnectionTransport connectionTransport = PlatformManager.getInstance().getChannel(this.channelName);
                if (connectionTransport != null) {
                    Route route = connectionTransport.getRoute(this.connectionMetadata, this.delegate);
                    HashMap<String, Route> routes = new HashMap<>();
                    if (route != null) {
                        routes.put(this.channelName, route);
                    }
                    this.assembledDevice.routes = routes;
                }
                this.assembledDevice.setDeviceType(this.localDevice.deviceType);
                DeviceUtils.setAmazonDeviceType(this.assembledDevice, this.amznDevType);
            }
        }
        return this.assembledDevice;
    }

    /**
     * Same guard as readResponseHeaders; the server uses it to read the request block.
     */
    public final String readRawHeaders() throws ProtocolException {
        if (this.delegate instanceof CymeRenTransport) {
            throw new ProtocolException("Must use base layer transport for reading and writing connection headers");
        }
        return new HttpRequestProtocol(this.delegate).readHeaders();
    }

    /**
     * Turns a server status into a client error code: 503 gives 1002, 506 and 507 both give 1013,
     * and any unlisted status, 200 included, gives -1.
     */
    public static TransportException errorForCode(int code) {
        int errorCode;
        String message;
        if (code == 400) {
            errorCode = 650;
            message = "Sever unable to parse connection request";
        } else if (code == 501) {
            errorCode = 605;
            message = "Server unable to use specified connection protocols";
        } else if (code == 503) {
            errorCode = 1002;
            message = "Server busy. Doesn't accept new connections";
        } else if (code == 504) {
            errorCode = 1001;
            message = "WP Core busy. Doesn't accept new connections";
        } else if (code == 404) {
            errorCode = 1003;
            message = "Remote service can't be found or started.";
        } else if (code == 500) {
            errorCode = 1004;
            message = "Remote service internal error";
        } else if (code == 401) {
            errorCode = 1005;
            message = "Remote device authentication error";
        } else if (code == 505) {
            errorCode = 1008;
            message = "Caller device can't be found on remote device";
        } else if (code == 506 || code == 507) {
            errorCode = 1013;
            message = "Failed to get direct application connection";
        } else {
            errorCode = -1;
            message = "Unknown error returned from server";
        }
        return new TransportException(errorCode, message);
    }

    /**
     * Sends the buffered bytes and then starts a new 1470-byte array instead of reusing the old
     * one; with nothing buffered it returns without writing.
     */
    public final void flushBuffer() throws transport2.TransportException {
        synchronized (this.lock) {
            if (this.bufferedLength <= 0) {
                return;
            }
            this.delegate.write(this.writeBuffer, 0, this.bufferedLength);
            this.writeBuffer = new byte[1470];
            this.bufferedLength = 0;
        }
    }

    @Override
    public final void flush() throws transport2.TransportException {
        if (sendResponseHeaders()) {
            flushBuffer();
            if (this.delegate.isOpen()) {
                try {
                    this.delegate.flush();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final String getConnectionString() {
        return this.delegate.getConnectionString();
    }

    @Override
    public final boolean isOpen() {
        return this.opened.get() && this.delegate.isOpen();
    }

    @Override
    public final void open() {
        openTransport();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws transport2.TransportException {
        readServerResponse();
        return this.delegate.read(buffer, offset, length);
    }

    @Override
    public final int readAll(byte[] buffer, int length) throws transport2.TransportException {
        readServerResponse();
        return this.delegate.readAll(buffer, length);
    }

    /**
     * On the server acceptConnection may already have set the layer from the request; otherwise it
     * is built lazily from protocol.
     */
    public final Protocol getProtocolLayer() {
        if (this.protocolLayer == null) {
            this.protocolLayer = createProtocolLayer(this);
        }
        return this.protocolLayer;
    }

    public final Protocol createProtocolLayer(Transport transport) {
        String protocolName = this.protocol;
        return (protocolName == null || "bp".equals(protocolName)) ? new BinaryProtocol(transport) : SessionRegistry.getProtocol(this.protocol, transport);
    }

    /**
     * Opens the delegate if needed and then runs the handshake once; later calls return after the
     * opened check. A failed handshake leaves opened false, and checked exceptions leave unchecked
     * through rethrow.
     */
    public final void openTransport() {
        try {
            if (!this.delegate.isOpen()) {
                this.delegate.open();
            }
            if (this.opened.get()) {
                return;
            }
            if (this.isClient) {
                try {
                    sendRequestHeaders();
                } catch (TransportException e) {
                    throw e;
                } catch (ProtocolException e) {
                    WhisperLog.logWarning("TCymeRenTransport", "Open Failure", e);
                    throw new transport2.TransportException(e);
                }
            } else {
                try {
                    acceptConnection();
                } catch (TransportException e) {
                    throw e;
                } catch (ProtocolException e) {
                    WhisperLog.logError("TCymeRenTransport", "Server open error", e);
                    throw new transport2.TransportException(e);
                }
            }
            // opened must be true before readServerResponse, which throws unless isOpen holds.
            this.opened.set(true);
            if (this.isClient) {
                readServerResponse();
                // The client opens the associated transport only after readServerResponse has
                // created it; the server opened its own in acceptConnection.
                Transport transport = this.associatedTransport;
                if (transport != null) {
                    transport.open();
                }
            }
            CloseListener closeListener = this.closeListener;
            if (closeListener != null) {
                closeListener.onTransportOpened();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception from methods that do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write "throw rethrow(x)".
        throw (T) thrown;
    }
}
