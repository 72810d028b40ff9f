// Replacement for the Fling SDK player discovery controller's listener holder (PlayerDiscoveryController.IPlayerDiscoveryListener).
package h5;

public interface DiscoveryClient {
    /** Told when players appear and go, and when discovery fails. */
    interface DiscoveryCallback {
        void playerDiscovered(MediaDevice device);

        void playerLost(MediaDevice device);

        void discoveryFailure();
    }
}
