package app.ads;

import java.util.Objects;

/**
 * Wraps one keyset entry so it can be compared by its key material and output prefix type.
 */
public final class KeysetKeyHandle extends AbstractKeyHandle {
  public final KeysetEntry keyset;

  public KeysetKeyHandle(final KeysetEntry originalKeyset) {
    keyset = originalKeyset;
  }

  @Override
  public final boolean isEnabled() {
    // Only RAW keys are reported as disabled; every prefixed type counts as enabled.
    return keyset.keyData.outputPrefixType() != OutputPrefixType.RAW;
  }

  @Override
  public final boolean equals(Object other) {
    // Also rejects null, because instanceof is false for null.
    if (!(other instanceof KeysetKeyHandle)) {
      return false;
    }
    KeysetEntry thatKeyset = ((KeysetKeyHandle) other).keyset;
    // What we are interested in is that the two Keysets have exactly the same, perhaps encoded
    // key data, and the same OutputPrefixType. Note that the key status and key id of each key may
    // be different.
    return this.keyset.keyData.outputPrefixType().equals(thatKeyset.keyData.outputPrefixType())
        && this.keyset.keyData.typeUrl().equals(thatKeyset.keyData.typeUrl())
        && this.keyset.keyData.value().equals(thatKeyset.keyData.value());
  }

  @Override
  public final int hashCode() {
    // Hashes only the fields compared in equals, so equal handles always hash alike.
    return Objects.hash(
        keyset.keyData.outputPrefixType(), keyset.keyData.typeUrl(), keyset.keyData.value());
  }

  @Override
  public final String toString() {
    String prefix;
    // Spells out each known prefix type; any other value prints as UNKNOWN instead of failing.
    switch (keyset.keyData.outputPrefixType()) {
      case RAW:
        prefix = "RAW";
        break;
      case TINK:
        prefix = "TINK";
        break;
      case LEGACY:
        prefix = "LEGACY";
        break;
      case CRUNCHY:
        prefix = "CRUNCHY";
        break;
      default:
        prefix = "UNKNOWN";
    }
    return String.format("(typeUrl=%s, outputPrefixType=%s)", keyset.keyData.typeUrl(), prefix);
  }
}
