/*
 * Seeks the remote player to the position given to the constructor.
 */
package calbedor.media.adapter;

import j5.SeekMode;

import app.remote.MediaRemote;
import app.remote.SeekType;

public final class SeekCommand implements MediaDeviceAdapter.MediaCommand<Void> {
    public final long position;
    public final SeekMode seekMode = SeekMode.Absolute;

    public SeekCommand(long pos) {
        position = pos;
    }

    @Override
    public Void invoke(MediaRemote client) {
        // seekMode is fixed at SeekMode.Absolute, so this always maps to SeekType.ABSOLUTE.
        SeekType seekType = (seekMode == SeekMode.Absolute? SeekType.ABSOLUTE : SeekType.RELATIVE);
        client.seek(seekType, position);
        return null;
    }
}
