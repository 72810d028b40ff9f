// Replacement for the ADB key pair holder DeviceController's glue names as firetv.RsaKeyPair: hands on to com.tananaev.adblib.AdbCrypto.
package firetv;

import com.tananaev.adblib.AdbBase64;
import com.tananaev.adblib.AdbCrypto;

import java.io.File;
import java.security.KeyPair;

public final class RsaKeyPair {
    /** File names KeyGenerationTask writes (PKCS#8 private key, X.509 public key). */
    public static final String PRIVATE_KEY_FILE = "private.key";
    public static final String PUBLIC_KEY_FILE = "public.key";

    public static final AdbBase64 BASE64 = data -> android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);

    public KeyPair keyPair;

    /** The ADB identity for keyPair. */
    public AdbCrypto toAdbCrypto() {
        return AdbCrypto.loadAdbKeyPair(BASE64, keyPair);
    }

    /** Loads the key pair saved in dir, or makes and saves a new one there. */
    public static AdbCrypto loadOrCreate(File dir) throws Exception {
        File privateKey = new File(dir, PRIVATE_KEY_FILE);
        File publicKey = new File(dir, PUBLIC_KEY_FILE);
        if (privateKey.exists() && publicKey.exists()) {
            return AdbCrypto.loadAdbKeyPair(BASE64, privateKey, publicKey);
        }
        AdbCrypto crypto = AdbCrypto.generateAdbKeyPair(BASE64);
        crypto.saveAdbKeyPair(privateKey, publicKey);
        return crypto;
    }
}
