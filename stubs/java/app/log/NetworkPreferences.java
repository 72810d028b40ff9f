// Replacement for the WhisperLink network state snapshot handed to explorers: whether Wi-Fi or Ethernet is connected.
package app.log;

public class NetworkPreferences {
    /** True while a Wi-Fi or Ethernet network is connected. */
    public final boolean wifiEth;

    public NetworkPreferences(boolean wifiEth) {
        this.wifiEth = wifiEth;
    }
}
