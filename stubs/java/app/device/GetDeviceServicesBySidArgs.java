// Replacement for the WhisperLink getDeviceServicesBySid argument descriptor (string field 1).
package app.device;

import wire.FieldInfo;

public final class GetDeviceServicesBySidArgs {
    public static final FieldInfo SID_FIELD = new FieldInfo("sid", (byte) 11, (short) 1);
}
