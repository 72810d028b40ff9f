package model;

import com.connectsdk.device.ConnectableDevice;

/** A TV found by discovery, listed by its friendly name. */
public final class DeviceEntry {
    public String name;
    /**
     * Both fields are public and unset until filled, so either may be null.
     */
    public ConnectableDevice device;
}
