// Replacement for the WhisperLink getLocalService argument descriptor (string field 1).
package app.device;

import wire.FieldInfo;

public final class GetLocalServiceArgs {
    public static final FieldInfo CLIENT_ID_FIELD = new FieldInfo("clientId", (byte) 11, (short) 1);
}
