// Replacement for ConnectSDK (com.connectsdk.service.capability.PowerControl, no registry serves it): only the members the app calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl extends CapabilityMethods {
    PowerControl getPowerControl();

    CapabilityPriorityLevel getPowerControlCapabilityLevel();

    void powerOff(ResponseListener<Object> listener);

    void powerOn(ResponseListener<Object> listener);
}
