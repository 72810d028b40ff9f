/*
 * Five static field descriptors: three identical ones with type 12 and field id 0, the id from
 * which the Discovery client reads its result, plus type 8 at id 1 and type 10 at id 2.
 */
package app.device;

import wire.FieldInfo;

import java.io.Serializable;

public final class ServiceFieldDescriptors
  implements Serializable
{
  // field descriptors
  public static final FieldInfo ENDPOINT_DESC =
    new FieldInfo(
      (byte) 12,
      (short) 0
    );
  /**
   * Same type and id as ENDPOINT_DESC.
   */
  public static final FieldInfo ENDPOINT_ALT_DESC =
    new FieldInfo(
      (byte) 12,
      (short) 0
    );
  public static final FieldInfo ENDPOINT_THIRD_DESC =
    new FieldInfo(
      (byte) 12,
      (short) 0
    );
  public static final FieldInfo PORT_DESC =
    new FieldInfo(
      (byte) 8,
      (short) 1
    );
  public static final FieldInfo LONG_DESC =
    new FieldInfo(
      (byte) 10,
      (short) 2
    );
}
