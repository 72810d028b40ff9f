/*
 * Wraps an int flag value, and the constants here are 0 and powers of two. The class does not
 * override equals, so two instances holding 1 are unequal unless they are the same object. Compare
 * getValue() instead.
 */
package app.device;

import java.io.Serializable;
import rpc.ProtocolEnum;

public final class ServiceFlags implements ProtocolEnum, Serializable {

  public static final ServiceFlags NONE = new ServiceFlags(0);

  public static final ServiceFlags FLAG_1 = new ServiceFlags(1);

  public static final ServiceFlags FLAG_2 = new ServiceFlags(2);

  public static final ServiceFlags FLAG_4 = new ServiceFlags(4);

  public static final ServiceFlags FLAG_8 = new ServiceFlags(8);

  public static final ServiceFlags FLAG_16 = new ServiceFlags(16);
  public final int value;

  public ServiceFlags(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }
}
