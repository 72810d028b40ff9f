// Replacement for ConnectSDK (Roku service, no registry serves it): found by its own discovery filter; connects, key capabilities come later.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.CapabilityMethods.CapabilityPriorityLevel;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Roku players and TVs, found by their SSDP answer to the ECP search target. */
public class RokuService extends DeviceService implements MediaPlayer {
    public static final String ID = "Roku";

    public RokuService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public RokuService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "roku:ecp");
    }

    @Override
    public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        return clazz.isInstance(this) ? CapabilityPriorityLevel.NORMAL : CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    /** Shows a picture through ECP: POST /input/15985?t=p&u=<url>&tr=crossfade (the Roku media player fetches it). */
    @Override
    public void displayImage(final MediaInfo mediaInfo, final LaunchListener listener) {
        Util.runInBackground(() -> {
            try {
                String url = "http://" + serviceDescription.getIpAddress() + ":" + serviceDescription.getPort()
                        + "/input/15985?t=p&u=" + URLEncoder.encode(mediaInfo.getUrl(), StandardCharsets.UTF_8.name()) + "&tr=crossfade";
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                // Success in this stub is any 2xx status from a direct POST with 3-second connect
                // and read timeouts; other statuses go through ServiceCommandError.getError, and
                // any exception, a timeout included, reaches the listener as code 0.
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code >= 200 && code < 300) {
                    Util.postSuccess(listener, new MediaLaunchObject(mediaInfo));
                } else {
                    Util.postError(listener, ServiceCommandError.getError(code));
                }
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError(0, e.toString(), null));
            }
        });
    }
}
