// Replacement for ConnectSDK (com.connectsdk.service.capability.VolumeControl, no registry serves it): only the members the app calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface VolumeControl extends CapabilityMethods {
    interface VolumeListener extends ResponseListener<Float> { }

    interface MuteListener extends ResponseListener<Boolean> { }

    VolumeControl getVolumeControl();

    CapabilityPriorityLevel getVolumeControlCapabilityLevel();

    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    void getVolume(VolumeListener listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);

    void getMute(MuteListener listener);

    ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener);

    ServiceSubscription<MuteListener> subscribeMute(MuteListener listener);
}
