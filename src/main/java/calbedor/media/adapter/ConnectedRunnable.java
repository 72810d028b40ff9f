/*
 * Runs once the connection is up. It builds and starts the platform with a DiscoveryListener and a
 * StatusDispatcher, runs the initial registry scan, then sets platformReady and wakes the threads
 * blocked in getHandler.
 */
package calbedor.media.adapter;

import android.util.Log;

import a5.Service;

import app.log.SessionRegistry;

class ConnectedRunnable implements Runnable {
    @Override
    public void run() {
        try {
            Log.i("WPControllerAdapter", "CymeRenPlatform connected");
            // platform must be assigned before platformReady is set, because getHandler reads it
            // right after waking.
            CalbeDorManager.platform = SessionRegistry.createPlatform(new Service[]{
                    new DiscoveryListener(CalbeDorManager.serviceType),
                    new StatusDispatcher()});
            Log.i("WPControllerAdapter", "CymeRenPlatform connected - start callback handler");
            CalbeDorManager.platform.start();
            Log.i("WPControllerAdapter", "CymeRenPlatform connected - init registrarListener");
            CalbeDorManager.initRegistrarListener();
            // Setting the flag and notifying under handlerLock wakes every getHandler waiter.
            synchronized (CalbeDorManager.handlerLock) {
                Log.i("WPControllerAdapter", "CymeRenPlatform connected - synchronized enter");
                CalbeDorManager.platformReady = true;
                CalbeDorManager.handlerLock.notifyAll();
                Log.i("WPControllerAdapter", "CymeRenPlatform connected - synchronized exit");
            }
        } catch (Exception e) {
            Log.e("WPControllerAdapter", "Exception: ", e);
            // A failed setup wakes the waiters too; getHandler then hands out what the platform has.
            synchronized (CalbeDorManager.handlerLock) {
                // If no platform was assigned, getHandler returns null, and the status listener
                // methods then return an already completed no-op future.
                CalbeDorManager.platformReady = true;
                CalbeDorManager.handlerLock.notifyAll();
            }
        }
    }
}
