/*
 * Receives pushed player statuses through a StatusProcessor and passes them to the status
 * listeners of the adapter mapped to that device id. Its callback is the one getHandler returns.
 * Statuses for unmapped ids are dropped.
 */
package calbedor.media.adapter;

import android.util.Log;

import o2.StatusProcessor;

import rpc.Processor;

import app.remote.MediaStatus;

import j5.StatusListener;

import a5.BaseService;

public final class StatusDispatcher extends BaseService {

    public void dispatchStatus(final String deviceId, final MediaStatus status, long timestamp) {
        MediaDeviceAdapter device =  CalbeDorManager.devicesById.get(deviceId);
        if (device != null) {
            for (StatusListener listener : device.listeners) {
                try {
                    // Each listener gets its own buildStatus result. An exception from one
                    // listener is logged, so the remaining listeners are still called.
                    listener.onStatusChange(device.buildStatus(status), timestamp);
                } catch (Exception e) {
                    Log.e("PlayerDeviceImpl", "Error calling status listener", e);
                }
            }
        }
    }

    @Override
    public Object getCallbackTarget() {
        return this;
    }

    @Override
    public Processor createProcessor() {
        return new StatusProcessor(this);
    }
}
