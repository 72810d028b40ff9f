/*
 * Fetches the remote media info and copies only its title and subtitle into a MediaInfo for
 * MediaDeviceAdapter.getMediaInfo.
 */
package calbedor.media.adapter;

import j5.MediaInfo;

import app.remote.MediaRemote;
import app.remote.RemoteMediaInfo;

class MediaInfoCommand implements MediaDeviceAdapter.MediaCommand<MediaInfo> {
    @Override
    public MediaInfo invoke(MediaRemote client) {
        RemoteMediaInfo mediaInfo = client.getMediaInfo();
        return new MediaInfo(mediaInfo.title, mediaInfo.subtitle);
    }
}
