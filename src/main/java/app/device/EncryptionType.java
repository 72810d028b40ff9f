/*
 * Named integer constants for encryption types, with lookup from a constant's exact name and
 * access to the integer through getValue.
 */
package app.device;

import java.io.Serializable;

/**
 * Encryption types, each identified by an integer value.
 */
public final class EncryptionType
  implements rpc.ProtocolEnum, Serializable
{
  // enumeration values
  public static final EncryptionType NO_ENCRYPTION = new EncryptionType(0);
  public static final EncryptionType EXTERNAL_ENCRYPTION = new EncryptionType(1);
  public static final EncryptionType SERVICE_ENCRYPTION = new EncryptionType(2);
  public static final EncryptionType INTERNAL_ENCRYPTION = new EncryptionType(4);
  public static final EncryptionType AUTHENTICATED = new EncryptionType(8);
  /**
   * 9 equals 8 + 1, the values of AUTHENTICATED and EXTERNAL_ENCRYPTION.
   */
  public static final EncryptionType AUTHENTICATED_EXTERNAL_ENCRYPTION = new EncryptionType(9);

  // the integer representation of this enumeration value
  public final int value;

  /**
   * Public, so instances other than the constants can be made; equals is not overridden, so two
   * instances with the same value are still different objects.
   */
  public EncryptionType(int value)
  {
    this.value = value;
  }

  /**
   * Case-sensitive match against the constant names; an unknown name or null returns null.
   */
  public static EncryptionType findByName(String name) {
		if("NO_ENCRYPTION".equals(name)) {
			return NO_ENCRYPTION;
		}
		if("EXTERNAL_ENCRYPTION".equals(name)) {
			return EXTERNAL_ENCRYPTION;
		}
		if("SERVICE_ENCRYPTION".equals(name)) {
			return SERVICE_ENCRYPTION;
		}
		if("INTERNAL_ENCRYPTION".equals(name)) {
			return INTERNAL_ENCRYPTION;
		}
		if("AUTHENTICATED".equals(name)) {
			return AUTHENTICATED;
		}
		if("AUTHENTICATED_EXTERNAL_ENCRYPTION".equals(name)) {
			return AUTHENTICATED_EXTERNAL_ENCRYPTION;
		}
		return null;
	}

    @Override
 	public final int getValue() {
		return value;
	}
}
