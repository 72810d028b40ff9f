/*
 * Holds two shared field descriptors that both carry field id 1 but different type tags.
 */
package app.device;

import java.io.Serializable;
import wire.FieldInfo;

public final class ProtocolConstants implements Serializable
{
    public static final FieldInfo PRIMARY_FIELD = new FieldInfo((byte) 15, (short) 1);
    public static final FieldInfo SECONDARY_FIELD = new FieldInfo((byte) 11, (short) 1);
}
