// Replacement for the WhisperLink getDataExporterFor argument descriptor (string field 1).
package app.device;

import wire.FieldInfo;

public final class DeregisterDataExporterFields {
    public static final FieldInfo NAME_FIELD = new FieldInfo("channelId", (byte) 11, (short) 1);
}
