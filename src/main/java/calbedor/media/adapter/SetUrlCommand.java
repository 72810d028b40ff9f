/*
 * Sends a media location and options to the remote player with autoplay on and repeat off. It also
 * sends a JSON string that describes this sender: manufacturer, model, OS release, package name,
 * SDK version and local device uuid.
 */
package calbedor.media.adapter;

import android.os.Build;
import android.util.Log;

import app.log.SessionRegistry;

import org.json.JSONException;
import org.json.JSONObject;

import app.remote.MediaRemote;

public final class SetUrlCommand implements MediaDeviceAdapter.MediaCommand<Void> {
    public final boolean autoPlay;
    public final boolean repeatEnabled;
    public final String mediaLocation;
    public final String mediaOptions;

    public SetUrlCommand(String mediaLocation, String mediaOptions) {
        this.mediaLocation = mediaLocation;
        this.mediaOptions = mediaOptions;
        autoPlay = true;
        repeatEnabled = false;
    }

    @Override
    public Void invoke(MediaRemote client) {
        // If a put throws, the error is logged and the entries added before it are still sent.
        JSONObject info = new JSONObject();
        try {
            info.put("Manufacturer", Build.MANUFACTURER);
            info.put("DeviceModel", Build.MODEL);
            info.put("OSVersion", "Android-" + Build.VERSION.RELEASE);
            // Both OSVersion and PackageName carry an "Android-" prefix before their value.
            info.put("PackageName", "Android-" + CalbeDorManager.packageName);
            info.put("FlingSDKVersion", "Android-1.4.0");
            info.put("Uuid", SessionRegistry.getLocalDeviceUuid());
        } catch (JSONException e) {
            Log.e("PlayerDeviceImpl", "setMediaSource info error");
        }
        client.setMediaSource(mediaLocation, mediaOptions, autoPlay, repeatEnabled, info.toString());
        return null;
    }
}
