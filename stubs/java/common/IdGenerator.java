// Replacement for the WhisperLink shared random source (its class lock also guards sequence numbers): only the members the app calls.
package common;

import java.security.SecureRandom;
import java.util.Random;

public final class IdGenerator {
    /** Shared random source; callers take the IdGenerator class lock around its use. */
    public static final Random random = new SecureRandom();

    private IdGenerator() {
    }
}
