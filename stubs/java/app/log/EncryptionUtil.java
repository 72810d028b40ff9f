// Replacement for the WhisperLink encryption helper: only the members the app calls.
package app.log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptionUtil {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Secret made once per process, so equal values give equal results within one run only. */
    private static final byte[] SECRET = new byte[32];

    static {
        RANDOM.nextBytes(SECRET);
    }

    private EncryptionUtil() {
    }

    /**
     * Hex HMAC-SHA256 of value under this process's secret; for a null or empty value (or when
     * HMAC is unavailable) 64 random hex digits.
     */
    public static String hmacSha256OrRandom(String value) {
        byte[] out;
        if (value == null || value.isEmpty()) {
            out = new byte[32];
            RANDOM.nextBytes(out);
        } else {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
                out = mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
            } catch (GeneralSecurityException e) {
                out = new byte[32];
                RANDOM.nextBytes(out);
            }
        }
        StringBuilder hex = new StringBuilder(out.length * 2);
        for (byte b : out) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
