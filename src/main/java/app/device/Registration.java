/*
 * Pairs a DeviceCallback endpoint with an active flag; the descriptors place them as field 1 with
 * type 12 and field 2 with type 2.
 */
package app.device;

import wire.FieldInfo;

import java.io.Serializable;

public final class Registration
  implements Serializable
{
  // field flags
  public boolean[] setFlags = new boolean[1];

  // field descriptors
  public static final FieldInfo ENDPOINT_DESC =
    new FieldInfo(
      (byte) 12,
      (short) 1
    );
  public static final FieldInfo ACTIVE_DESC =
    new FieldInfo(
      (byte) 2,
      (short) 2
    );

  // fields
  public DeviceCallback endpoint;
  public boolean active;

  public Registration(DeviceCallback endpoint, boolean active)
  {
    this.endpoint = endpoint;
    this.active = active;
    // The constructor always marks the single flag as set.
    setFlags[0] = true;
  }
}
