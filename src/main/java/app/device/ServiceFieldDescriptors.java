package app.device;

import java.io.Serializable;

public final class ServiceFieldDescriptors
  implements Serializable
{
  // field descriptors
  public static final xg.c_2 ENDPOINT_DESC =
    new xg.c_2(
      (byte) 12,
      (short) 0
    );
  /**
   * All three endpoint descriptors use id 0, the id read for result structs.
   */
  public static final xg.c_2 ENDPOINT_ALT_DESC =
    new xg.c_2(
      (byte) 12,
      (short) 0
    );
  public static final xg.c_2 ENDPOINT_THIRD_DESC =
    new xg.c_2(
      (byte) 12,
      (short) 0
    );
  public static final xg.c_2 PORT_DESC =
    new xg.c_2(
      (byte) 8,
      (short) 1
    );
  public static final xg.c_2 LONG_DESC =
    new xg.c_2(
      (byte) 10,
      (short) 2
    );
}
