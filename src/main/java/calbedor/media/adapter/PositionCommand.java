/*
 * Reads the current playback position from the remote player; run by
 * MediaDeviceAdapter.getPosition.
 */
package calbedor.media.adapter;

import app.remote.MediaRemote;

class PositionCommand implements MediaDeviceAdapter.MediaCommand<Long> {
    @Override
    public Long invoke(MediaRemote client) {
        return client.getPosition();
    }
}
