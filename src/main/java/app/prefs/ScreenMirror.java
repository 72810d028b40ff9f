/*
 * Holds the Connect SDK device that a URL is pushed to. showPage either emits a browser-launch
 * event over RemoteClient's WebSocket and presses Enter 1.5 seconds later through EnterKeyTask, or
 * sends the URL as a JPEG image through MediaPlayer. showImage always takes the image route. The
 * is-checks classify the device by lowercase substring tests on its manufacturer or connected
 * service names. Each of them returns false for a null device.
 */
package app.prefs;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;

import java.util.Timer;

public final class ScreenMirror {

    public static ScreenMirror instance = null;
    public ConnectableDevice device;
    public boolean imageSent = false;
    public boolean launched = false;

    public void showPage(final String url) {
        if (this.device != null && this.device.isConnected()) {

            // The WebSocket route runs for any device that isStreamingDevice rejects, and also for
            // a matched device that passes isSamsung.
            if (!isStreamingDevice() || isSamsung()) {
                // The URL goes into metaTag of the launch event data, which is addressed to the
                // host.
                String launch = "{\"method\":\"ms.channel.emit\",\"params\":{\"event\": \"ed.apps.launch\", \"to\":\"host\", \"data\":{\"appId\":\"org.tizen.browser\",\"action_type\":\"NATIVE_LAUNCH\",\"metaTag\":\"" + url + "\"}}}";
                // The payload is sent only if RemoteClient has an open socket. Otherwise it is
                // dropped, and the timer below still fires, where sendKey starts a reconnect.
                RemoteClient.getInstance().sendPayload(launch);
                new Timer().schedule(new EnterKeyTask(), 1500); // send KEY_ENTER after 1.5 seconds
            } else {
                // Without the image-display capability nothing is shown and no error is reported.
                if (this.device.hasCapability(MediaPlayer.Display_Image)) {
                    // The URL is labelled image/jpeg whatever it points to.
                    final MediaInfo mediaInfo = new MediaInfo.Builder(url, "image/jpeg").setTitle("Screen Mirroring").build();
                    this.device.getCapability(MediaPlayer.class).displayImage(mediaInfo, new ImageLaunchListener());
                }
            }
        }
    }

    /**
     * Unlike showPage, this skips the WebSocket route entirely and swallows any exception from
     * building or displaying the media.
     */
    public void showImage(final String url) {
        try {
            if (this.device != null && this.device.isConnected() && this.device.hasCapability(MediaPlayer.Display_Image)) {
                final MediaInfo mediaInfo = new MediaInfo.Builder(url, "image/jpeg").setTitle("Screen Mirroring").build();
                this.device.getCapability(MediaPlayer.class).displayImage(mediaInfo, new MediaLaunchListener());
            }
        } catch (final Exception ignored) {}
    }

    public void disconnect() {
        if (this.device != null) {
            // A device that is set but not connected is kept, so device stays non-null while
            // isConnected returns false.
            if (this.device.isConnected()) {
                this.device.disconnect();
                this.device = null;
            }
        }
    }

    public boolean isConnected() {
        return (this.device != null && this.device.isConnected());
    }

    /**
     * Lowercasing first makes the match case-insensitive. Any one of the four words anywhere in
     * the service list counts as streaming.
     */
    public boolean isStreamingDevice() {
        if (this.device == null) {
            return false;
        }
        String connectedServices = this.device.getConnectedServiceNames();
        if (connectedServices == null) {
            return false;
        }
        connectedServices = connectedServices.toLowerCase();
        return connectedServices.contains("firetv") || connectedServices.contains("webos") || connectedServices.contains("roku") || connectedServices.contains("chromecast");
    }

    public boolean isSamsung() {
        return (this.device != null && this.device.getManufacturer() != null && this.device.getManufacturer().toLowerCase().contains("samsung"));
    }

    /**
     * A non-null manufacturer decides alone by a substring match on two letters. Service names are
     * read only when the manufacturer is null.
     */
    public boolean isLg() {
        if (this.device != null) {
            if (this.device.getManufacturer() != null) {
                return this.device.getManufacturer().toLowerCase().contains("lg");
            } else {
                final String connectedServices = this.device.getConnectedServiceNames();
                if (connectedServices == null) {
                    return false;
                }
                return connectedServices.toLowerCase().contains("webos");
            }
        } else {
            return false;
        }
    }

    /**
     * This and the following checks share one pattern: lowercase the connected service names and
     * test for a single word, returning false for a null device or null names.
     */
    public boolean isAndroidTv() {
        if (this.device != null) {
            final String connectedServices = this.device.getConnectedServiceNames();
            if (connectedServices != null) {
                return connectedServices.toLowerCase().contains("androidtv");
            }
        }
        return false;
    }

    public boolean isFireTv() {
        if (this.device != null) {
            final String connectedServices = this.device.getConnectedServiceNames();
            if (connectedServices != null) {
                return connectedServices.toLowerCase().contains("firetv");
            }
        }
        return false;
    }

    public boolean isPhilips() {
        if (this.device != null) {
            final String connectedServices = this.device.getConnectedServiceNames();
            if (connectedServices != null) {
                return connectedServices.toLowerCase().contains("philips");
            }
        }
        return false;
    }

    public boolean isVizio() {
        if (this.device != null) {
            final String connectedServices = this.device.getConnectedServiceNames();
            if (connectedServices != null) {
                return connectedServices.toLowerCase().contains("vizio");
            }
        }
        return false;
    }

    public boolean isPanasonic() {
        if (this.device != null) {
            final String connectedServices = this.device.getConnectedServiceNames();
            if (connectedServices != null) {
                return connectedServices.toLowerCase().contains("panasonic");
            }
        }
        return false;
    }

    public boolean isRoku() {
        if (this.device != null) {
            final String connectedServices = this.device.getConnectedServiceNames();
            if (connectedServices != null) {
                return connectedServices.toLowerCase().contains("roku");
            }
        }
        return false;
    }

    public boolean isSony() {
        if (this.device != null) {
            final String connectedServices = this.device.getConnectedServiceNames();
            if (connectedServices != null) {
                return connectedServices.toLowerCase().contains("sony");
            }
        }
        return false;
    }

    public boolean isVidaa() {
        if (this.device != null) {
            final String connectedServices = this.device.getConnectedServiceNames();
            // This applies only when the whole service-name string equals the DLNA name ignoring
            // case, so a device with extra services returns false.
            if (connectedServices != null && connectedServices.equalsIgnoreCase("dlna")) {
                // A null service description or null model description gives false. Otherwise the
                // model description must contain the flag text.
                return this.device.getServiceByName("DLNA").getServiceDescription() != null && this.device.getServiceByName("DLNA").getServiceDescription().getModelDescription() != null && this.device.getServiceByName("DLNA").getServiceDescription().getModelDescription().contains("vidaa_support=1");
            }
        }

        return false;
    }

    /**
     * The instance is created lazily. device must be assigned before showPage or showImage do
     * anything.
     */
    public static ScreenMirror getInstance() {
        if(instance == null){
            instance = new ScreenMirror();
        }
        return instance;
    }
}
