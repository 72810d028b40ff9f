/*
 * Turns registry service events into player discovery and loss reports for discoveryCallback. Only
 * events for remote devices whose ServiceInfo sid matches serviceType are reported, and events
 * naming the "tcomm" service are ignored. A device already in devicesById is reported with its
 * existing adapter; otherwise a new adapter is built and not added to the map.
 */
package calbedor.media.adapter;

import android.util.Log;

import app.log.SessionRegistry;

import rpc.Processor;

import app.device.Device;
import app.device.RegistrarCallback;
import app.device.ServiceInfo;

import a5.BaseService;

public final class DiscoveryListener extends BaseService implements RegistrarCallback.Iface {
    /**
     * Static, so each constructor call replaces the value that every instance compares against.
     */
    public static String serviceType;

    public DiscoveryListener(String serviceType) {
        DiscoveryListener.serviceType = serviceType;
    }

    @Override
    public Object getCallbackTarget() {
        return this;
    }

    @Override
    public void discoveryComplete(String srcDeviceId) {
        Log.d("RegistrarListener", "RegistrarCb: discovery complete");
    }

    @Override
    public void searchComplete(String searchTerm) {
        Log.d("RegistrarListener", "RegistrarCb: search complete entered");
    }

    @Override
    public void serviceAdded(Device d, ServiceInfo p, String serviceName) {
        if (SessionRegistry.isLocalDevice(d)) {
            return;
        }
        if (p.sid.equals(serviceType)) {
            if (!serviceName.equals("tcomm")) {
                Log.d("RegistrarListener", "RegistrarCb: service added - " + d.uuid + " [" +
                        serviceName + "]");
                if (CalbeDorManager.discoveryCallback != null) {
                    try {
                        // Reusing the mapped adapter hands the client the same object that holds
                        // its status listeners.
                        MediaDeviceAdapter adapter = CalbeDorManager.devicesById.get(d.uuid);
                        if (adapter == null) {
                            adapter = new MediaDeviceAdapter(d);
                        }
                        CalbeDorManager.discoveryCallback.playerDiscovered(adapter);
                    } catch (Exception e) {
                        Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
                    }
                }
            }
        }
    }

    @Override
    public void serviceRemoved(Device d, ServiceInfo p, String serviceName) {
        if (SessionRegistry.isLocalDevice(d)) {
            return;
        }
        if ("tcomm".equals(serviceName)) {
            return;
        }
        if (p.sid.equals(serviceType)) {
            Log.d("RegistrarListener", "RegistrarCb: route removed - " + d.uuid + " [" +
                    serviceName + "] remain routes" + d.routes.toString());
            if (CalbeDorManager.discoveryCallback != null) {
                try {
                    // The entry is removed first, which stops StatusDispatcher delivering statuses
                    // for this uuid even if playerLost throws. A freshly built adapter still
                    // equals any earlier one with the same uuid.
                    MediaDeviceAdapter adapter = CalbeDorManager.devicesById.remove(d.uuid);
                    if (adapter == null) {
                        adapter = new MediaDeviceAdapter(d);
                    }
                    CalbeDorManager.discoveryCallback.playerLost(adapter);
                } catch (Exception e) {
                    Log.e("WPControllerAdapter", "Exception in client discovery (removed) callback", e);
                }
            }
        }
    }

    @Override
    public Processor createProcessor() {
        Log.d("RegistrarListener", "RegistrarCb: create processor");
        // Wraps this object in a RegistrarCallback.Processor so incoming registry calls are
        // dispatched to the methods above.
        return new RegistrarCallback.Processor(this);
    }
}
