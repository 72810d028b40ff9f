// Replacement for the WhisperLink remoteServicesLost argument descriptors (device, services, channel id).
package app.device;

import wire.FieldInfo;

public final class RemoteServicesLostArgs {
    public static final FieldInfo DEVICE_DESC = new FieldInfo("device", (byte) 12, (short) 1);
    public static final FieldInfo SERVICES_DESC = new FieldInfo("services", (byte) 15, (short) 2);
    public static final FieldInfo CHANNEL_ID_DESC = new FieldInfo("channelId", (byte) 11, (short) 3);
}
