/*
 * Launch listener that ignores both outcomes; showImage passes it, so display failures go
 * unreported.
 */
package app.prefs;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

public final class MediaLaunchListener implements MediaPlayer.LaunchListener {
    @Override
    public void onSuccess(final MediaPlayer.MediaLaunchObject launchObject) {

    }

    @Override
    public void onError(final ServiceCommandError error) {

    }
}
