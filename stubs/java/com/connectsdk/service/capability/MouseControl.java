// Replacement for ConnectSDK (com.connectsdk.service.capability.MouseControl, no registry serves it): only the members the app calls.
package com.connectsdk.service.capability;

public interface MouseControl extends CapabilityMethods {
    MouseControl getMouseControl();

    void click();
}
