// Replacement for the Fling setMediaSource argument descriptors (source, metadata, autoplay, play in background, extra).
package app.device;

import wire.FieldInfo;

public final class ConnectionFields {
    public static final FieldInfo CURRENT_URI_DESC = new FieldInfo("source", (byte) 11, (short) 1);
    public static final FieldInfo CURRENT_URI_METADATA_DESC = new FieldInfo("metadata", (byte) 11, (short) 2);
    public static final FieldInfo BUFFER_FULL_DESC = new FieldInfo("autoPlay", (byte) 2, (short) 3);
    public static final FieldInfo BUFFER_LOW_DESC = new FieldInfo("playInBg", (byte) 2, (short) 4);
    public static final FieldInfo METADATA_DESC = new FieldInfo("extra", (byte) 11, (short) 5);
}
