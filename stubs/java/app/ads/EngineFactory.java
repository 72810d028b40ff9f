// Replacement for Tink's EngineFactory: gets JCE engines (only the Cipher one is read here).
package app.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class EngineFactory {
    public static final EngineFactory CIPHER = new EngineFactory();

    private EngineFactory() {}

    public Object getInstance(String algorithm) throws GeneralSecurityException {
        // Uses the default provider only; Tink may try preferred providers first.
        return Cipher.getInstance(algorithm);
    }
}
