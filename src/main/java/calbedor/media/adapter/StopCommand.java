/*
 * Stops playback on the remote player; run by MediaDeviceAdapter.stop.
 */
package calbedor.media.adapter;

import app.remote.MediaRemote;

class StopCommand implements MediaDeviceAdapter.MediaCommand<Void> {

    @Override
    public Void invoke(MediaRemote client) {
        client.stop();
        return null;
    }
}
