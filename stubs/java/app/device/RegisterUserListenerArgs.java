// Replacement for the WhisperLink registerUserListener arguments (callback struct field 1, enable bool field 2).
package app.device;

import wire.FieldInfo;

public final class RegisterUserListenerArgs {
    public static final FieldInfo CALLBACK_FIELD = new FieldInfo("callback", (byte) 12, (short) 1);
    public static final FieldInfo ENABLE_FIELD = new FieldInfo("enable", (byte) 2, (short) 2);

    public DeviceCallback callback;
    public boolean enable;

    public RegisterUserListenerArgs(DeviceCallback callback, boolean enable) {
        this.callback = callback;
        this.enable = enable;
    }
}
