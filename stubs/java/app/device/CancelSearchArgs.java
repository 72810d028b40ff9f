// Replacement for the WhisperLink getCurrentUserInfo argument descriptor (bool field 1).
package app.device;

import wire.FieldInfo;

public final class CancelSearchArgs {
    public static final FieldInfo INCLUDE_INFO_FIELD = new FieldInfo("includeInfo", (byte) 2, (short) 1);
}
