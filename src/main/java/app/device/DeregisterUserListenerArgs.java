/*
 * Field descriptors, each a type code with a field id, for the deregisterUserListener request;
 * DeviceServiceClient writes its callback under USER_LISTENER_FIELD.
 */
package app.device;

import java.io.Serializable;
import wire.FieldInfo;

public final class DeregisterUserListenerArgs implements Serializable {

  public static final FieldInfo USER_LISTENER_FIELD = new FieldInfo((byte) 12, (short) 1);
  public static final FieldInfo FIRST_LIST_FIELD = new FieldInfo((byte) 15, (short) 0);
  public static final FieldInfo SECOND_LIST_FIELD = new FieldInfo((byte) 15, (short) 1);
}
