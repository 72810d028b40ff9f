/*
 * Serves as a multipurpose helper whose three fields take different roles depending on the
 * constructor used. It can build a local network endpoint URI from a route and the current Wi-Fi
 * SSID, compute AES-CMAC tags from a key and its two derived subkeys, read settings responses and
 * fill settings request headers and metadata, write a parcel for a binder call, and assemble a
 * component from its inputs. Each method casts the fields to the types its matching constructor
 * stored, so it assumes an instance built that way. The CMAC path needs the byte-array
 * constructor, which derives the subkeys that computeTag later reads.
 */
package app.util2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.text.TextUtils;

import c7.FipsPolicy;

import text.StringUtils;

import cc.HttpRequest;

import d9.Component;
import d9.Service;

import ed.Logger;

import fc.SettingsRequestInfo;

import g0.BlockOps;

import app.log.WhisperLog;

import app.ads.ComponentContext;
import app.ads.ComponentImpl;
import app.ads.ConfigModule;
import app.ads.EngineFactory;
import app.ads.HttpResponse;
import app.ads.KeySizeValidator;
import internal.ParcelUtils;
import app.ads.ParcelWriter;
import app.ads.ParentComponent;
import app.proto.BinderProxy;
import app.ads.RequestParcel;
import app.ads.TagGenerator;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import k6.BufferModule;

import org.json.JSONObject;

import t6.PathEncoder;
import t6.Utils;

import t8.RequestFactory;

import app.device.Route;

import yb.InstallationIdProvider;

/*
 * Holds three values whose meaning depends on the constructor used: a local
 * route URI, an AES-CMAC key, a settings endpoint, a binder call or the inputs
 * of a component.
 */
public final class ApiHelper implements TagGenerator, ParcelWriter {

    /**
     * AES block size in bytes, and also the largest tag computeTag can return.
     */
    private static final int AES_BLOCK_BYTES = 16;

    public Object data;                     //route, CMAC subkey K1, request parcel, request factory, parent component
    public final Object value;              //route uri, AES key, settings url, string argument, component context
    public Object extra;                    //context, CMAC subkey K2, logger, string argument, service

    public ApiHelper(final Route route, final Context context) {
        data = route;
        extra = context;
        // Called only after extra holds the context, because getWifiSsid reads the Wi-Fi service
        // from it.
        final var ssid = getWifiSsid();
        String uri = null;
        // The route needs an IPv4 address plus at least one usable port: setFlags[0] with a
        // non-negative unsecurePort, or setFlags[1] with a non-negative securePort.
        if ((route.ipv4 != null) && (((route.setFlags[0] && (route.unsecurePort >= 0))) || (route.setFlags[1] && (route.securePort >= 0)))) {
            final String ssidPathParam = PathEncoder.encode(ssid);
            // An SSID that encodes to null or empty leaves uri null, so value is null for this
            // instance.
            if (StringUtils.isEmpty(ssidPathParam)) {
                WhisperLog.logInfo("RouteUtil", "Invalid local SSID", null);
            } else {
                final String macPathParam = PathEncoder.encode(route.hardwareAddr);
                final String ipPathPart = route.ipv4;
                final int unsecurePort = route.unsecurePort;
                final int securePort = route.securePort;
                // Segments are joined in the fixed order ssid, mac, ipv4, unsec, sec, and the
                // ports are written as decimal ints.
                uri = "uri:urn:inet-endpoint" +
                        ":ssid:" + ssidPathParam +
                        ":mac:" + macPathParam +
                        ":ipv4:" + ipPathPart +
                        ":unsec:" + unsecurePort +
                        ":sec:" + securePort;
                WhisperLog.logDebug("RouteUtil", "Created uri for local inet route", null);
            }
        } else {
            WhisperLog.logInfo("RouteUtil", "Incomplete or null inet route", null);
        }
        // value is final, so it is assigned exactly once here after every branch; null marks a
        // route that could not be turned into a URI.
        value = uri;
    }

    /**
     * Only value is set. data and extra stay null until they are assigned through the public
     * fields, which buildComponent later casts and checks.
     */
    public ApiHelper(ComponentContext key) {
        value = key;
    }

    @Override
    public final byte[] computeTag(final byte[] data, int tagSize) throws GeneralSecurityException {
        // A tag is a truncation of one 16-byte block, so 16 is the limit; a tagSize of 8 keeps the
        // first 8 bytes.
        if (tagSize > AES_BLOCK_BYTES) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is " + AES_BLOCK_BYTES + " bytes");
        }
        // Requires the byte-array constructor, which stored the key in value and the subkeys in
        // data and extra.
        SecretKey key = (SecretKey) value;
        final var encrypter = createAesCipher();
        encrypter.init(Cipher.ENCRYPT_MODE, key);

        final int message_length = data.length;
        // A 20-byte message gives ceil(20/16) = 2 blocks. An empty message still counts as one
        // block, so it goes through the padding branch.
        final int num_of_blocks = Math.max(1, (int) Math.ceil(message_length / (double) AES_BLOCK_BYTES));
        // xn is the last block following the CMAC specification, either
        // plaintext or padded if needed.
        final byte[] xn;
        final int fromIndex = AES_BLOCK_BYTES * (num_of_blocks - 1);
        // A 32-byte message ends exactly on a block boundary, so bytes 16 to 31 are xored with K1
        // held in data.
        if (num_of_blocks * AES_BLOCK_BYTES == message_length) {
            // The last block is complete, so we can use it as is.
            xn = Utils.xor(data, fromIndex, (byte[]) this.data, 0, AES_BLOCK_BYTES);
        } else {
            // The last block is incomplete, pad it.
            final byte[] lastBlock = Arrays.copyOfRange(data, fromIndex, data.length);
            final int incomplete_block_size   = lastBlock.length;
            if (incomplete_block_size >= AES_BLOCK_BYTES) {
                throw new IllegalArgumentException("x must be smaller than a block.");
            }
            final byte[] paddedBlock = Arrays.copyOf(lastBlock, AES_BLOCK_BYTES);
            // Padding is a single 0x80 byte followed by zeros. For a 20-byte message, the 4
            // leftover bytes get 0x80 at index 4, and the block is then xored with K2 from extra.
            paddedBlock[incomplete_block_size] = (byte) 0x80;
            final byte[] y = (byte[])extra;
            final int length = paddedBlock.length;
            if (length != y.length) {
                throw new IllegalArgumentException("The lengths of x and y should match.");
            }
            xn = Utils.xor(paddedBlock, 0, y, 0, length);
        }
        // Starts as the all-zero chaining value. Each loop pass xors it with the next full block
        // and encrypts the result, so it holds the running CBC state.
        byte[] current = new byte[AES_BLOCK_BYTES];
        // Encrypt all but the last block of the message with CBC mode and a
        // zero IV.
        for (int cursor = 0; cursor < num_of_blocks - 1; cursor += 1) {
            final byte[] x = Utils.xor(current, 0, data, cursor * AES_BLOCK_BYTES, AES_BLOCK_BYTES);
            current = encrypter.doFinal(x);
        }
        int length = xn.length;
        if (length != current.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        final var body = Utils.xor(xn, 0, current, 0, length);
        // The final step encrypts xn xored with the CBC state; the result is the full 16-byte MAC
        // before truncation.
        byte[] finalBlock = encrypter.doFinal(body);
        return Arrays.copyOf(finalBlock, tagSize);
    }

    public ApiHelper(String url, RequestFactory requestFactory) {
        // A null url is rejected before any field is set, and the shared logger instance becomes
        // extra for parseSettings.
        Logger logger = Logger.INSTANCE;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        extra = logger;
        data = requestFactory;
        value = url;
    }

    public ApiHelper(byte[] key_bytes) throws GeneralSecurityException {
        KeySizeValidator.validateAesKeySize(key_bytes.length);
        value = new SecretKeySpec(key_bytes, "AES");
        final var encrypter = createAesCipher();
        encrypter.init(Cipher.ENCRYPT_MODE, (Key) value);
        final var zeroVector = new byte[AES_BLOCK_BYTES];
        final var encVector = encrypter.doFinal(zeroVector);
        // K1 is the doubled encryption of the all-zero block, and K2 is the doubled K1; computeTag
        // relies on K1 being in data and K2 in extra.
        data = BlockOps.doubleBlock(encVector);
        extra = BlockOps.doubleBlock((byte[]) data);
    }

    public static Cipher createAesCipher() throws GeneralSecurityException {
        // Throws before any cipher is created when the FipsPolicy check fails.
        if (!FipsPolicy.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        // ECB without padding acts as the raw block cipher: each doFinal call on 16 bytes encrypts
        // exactly one block, and computeTag chains those blocks by hand.
        return (Cipher) EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding");
    }

    public final JSONObject parseSettings(HttpResponse httpResponse) {
        int code = httpResponse.code;
        ((Logger)extra).debug("Settings response code was: " + code);
        JSONObject result = null;
        // Only codes 200 through 203 are parsed. Any other code, such as 204 or 404, is logged
        // with the url and yields null.
        if ((code == 200) || (code == 201) || (code == 202) || (code == 203)) {
            final String json = (String)httpResponse.body;
            try {
                // Malformed JSON is caught and logged together with the body, and the method then
                // returns null.
                result = new JSONObject(json);
            } catch (Exception ex) {
                ((Logger)extra).warn("Failed to parse settings JSON from " + (String)value, ex);
                ((Logger)extra).warn("Settings response " + json, null);
            }
        } else {
            ((Logger)extra).error("Settings request failed; (status: " + code + ") from " + (String)value, null);
        }
        return result;
    }

    public final HttpRequest addCrashlyticsHeaders(HttpRequest httpRequest, SettingsRequestInfo buildIdInfo) {
        putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", buildIdInfo.googleAppId);
        putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.6");
        putHeaderIfPresent(httpRequest, "Accept", "application/json");
        putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", buildIdInfo.deviceModel);
        putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", buildIdInfo.osBuildVersion);
        putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", buildIdInfo.osDisplayVersion);
        // The installation id is fetched from the provider on each call; a null id, like any null
        // value, adds no header.
        putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdProvider)buildIdInfo.installationIdProvider).getInstallationId());
        // Returns the same request it was given, with the headers added in place.
        return httpRequest;
    }

    public final void putHeaderIfPresent(HttpRequest httpRequest, String key, String value) {
        if (value != null) {
            httpRequest.header(key, value);
        }
    }

    public final Map buildMetadataMap(SettingsRequestInfo buildIdInfo) {
        Map map = new HashMap();
        map.put("build_version", buildIdInfo.buildVersion);
        map.put("display_version", buildIdInfo.displayVersion);
        // source is stored as its decimal string form.
        map.put("source", Integer.toString(buildIdInfo.source));
        String str = buildIdInfo.instanceId;
        // instance is added only when the id is neither null nor empty, whereas the build and
        // display versions are put unconditionally.
        if (!TextUtils.isEmpty(str)) {
            map.put("instance", str);
        }
        return map;
    }

    /**
     * Writes the held parcelable and both strings into a {@link Parcel} and
     * sends it as transaction 2 through the given proxy.
     */
    @Override
    public final void writeToParcel(Object obj) throws android.os.RemoteException {
        BinderProxy proxy = (BinderProxy) obj;
        Parcel parcel = proxy.newParcel();
        // The write order parcelable, value, extra must match the order in which the other side of
        // the transaction reads the parcel.
        ParcelUtils.writeParcelable(parcel, (RequestParcel)data);
        parcel.writeString((String)value);
        parcel.writeString((String)extra);
        proxy.transactForResult(2, parcel);
    }

    public final String getWifiSsid() {
        // extra must be a Context here, which only the route constructor sets before this call.
        WifiManager manager = (WifiManager)((Context)extra).getSystemService(Context.WIFI_SERVICE);
        WifiInfo localWifiInfo = manager.getConnectionInfo();
        // Returns null when the manager reports no connection info; otherwise the SSID is passed
        // on exactly as the platform returns it.
        return localWifiInfo != null ? localWifiInfo.getSSID() : null;
    }

    public ApiHelper(RequestParcel serviceUri, String serviceDisplayName, String iat) {
        data = serviceUri;
        value = serviceDisplayName;
        extra = iat;
    }

    public final Component buildComponent() {
        // Both builder inputs are checked before construction, and the config and buffer modules
        // are created fresh with fixed arguments on each call.
        Utils.checkBuilderRequirement((ParentComponent) data, ParentComponent.class);
        Utils.checkBuilderRequirement((Service) extra, Service.class);
        return new ComponentImpl(
                (ComponentContext)value,
                (Service) extra,
                new ConfigModule(4),
                new BufferModule(10),
                (ParentComponent) data
        );
    }
}
