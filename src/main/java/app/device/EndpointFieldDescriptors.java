/*
 * Three static wire field descriptors, all with field id 1: two identical ones with type 11 and
 * one with type 12.
 */
package app.device;

import wire.FieldInfo;

import java.io.Serializable;

public final class EndpointFieldDescriptors
  implements Serializable
{
  // field descriptors
  public static final FieldInfo STRING_FIELD_DESC =
    new FieldInfo(
      (byte) 11,
      (short) 1
    );
  /**
   * Same type and id as STRING_FIELD_DESC.
   */
  public static final FieldInfo STRING_FIELD_ALT_DESC =
    new FieldInfo(
      (byte) 11,
      (short) 1
    );
  public static final FieldInfo STRUCT_FIELD_DESC =
    new FieldInfo(
      (byte) 12,
      (short) 1
    );
}
