/*
 * Field descriptors made of a type code and an id. exchangeDeviceServices sends its DeviceCommand
 * as field 1 (type 12) and its id string as field 2 (type 11).
 */
package app.device;

import java.io.Serializable;
import wire.FieldInfo;

public final class ExchangeDeviceServicesArgs implements Serializable {

  public static final FieldInfo DEVICE_SERVICES_FIELD = new FieldInfo((byte) 12, (short) 1);

  public static final FieldInfo SERVICE_ID_FIELD = new FieldInfo((byte) 11, (short) 2);
  public static final FieldInfo ALT_DEVICE_SERVICES_FIELD = new FieldInfo((byte) 12, (short) 1);
  public static final FieldInfo ALT_STRING_FIELD = new FieldInfo((byte) 11, (short) 1);
}
