// Replacement for ConnectSDK (com.connectsdk.service.capability.MediaPlayer, no registry serves it): only the members the app calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer extends CapabilityMethods {
    /** Capability name tested with ConnectableDevice.hasCapability. */
    String Display_Image = "MediaPlayer.Display.Image";

    /** What a successful launch hands back: the media that was shown. */
    class MediaLaunchObject {
        public final MediaInfo mediaInfo;

        public MediaLaunchObject(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
        }
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> { }

    void displayImage(MediaInfo mediaInfo, LaunchListener listener);
}
