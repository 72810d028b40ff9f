// Replacement for Tink's PrfMac tag maker interface (Prf): a tag of the given size over data.
package app.ads;

import java.security.GeneralSecurityException;

public interface TagGenerator {
    byte[] computeTag(byte[] data, int tagSize) throws GeneralSecurityException;
}
