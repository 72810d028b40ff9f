/*
 * Reacts to connection events. A connection runs platform setup as a ConnectedRunnable through
 * ThreadUtils.runOnPool, and a discovery failure is passed to discoveryCallback when one is set.
 */
package calbedor.media.adapter;

import android.util.Log;

import app.log.ThreadUtils;

import b5.ConnectionEvents;

class ConnectionCallback extends ConnectionEvents {
    @Override
    public void onConnected() {
        ThreadUtils.runOnPool("TagUnset", new ConnectedRunnable());
    }

    @Override
    public void onDiscoveryStopped() {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onDiscoveryFailure() {
        if (CalbeDorManager.discoveryCallback != null) {
            // An exception from the client callback is logged, not rethrown.
            try {
                CalbeDorManager.discoveryCallback.discoveryFailure();
            } catch (Exception e) {
                Log.e("WPControllerAdapter", "Exception in client discovery failure callback", e);
            }
        }
    }
}
