/*
 * Holds process-wide state for reaching media players through a service registry, plus the two
 * steps that use it once the platform is connected. initRegistrarListener opens a registry
 * session, registers the DiscoveryListener callback, filters the service names, and reports each
 * device with a non-cloud route to discoveryCallback as a new MediaDeviceAdapter. getHandler
 * blocks callers until platformReady is set, then returns the StatusDispatcher callback with this
 * device's manufacturer, model and SDK version stamped into it. devicesById links device uuids to
 * adapters whose status callback is registered, so pushed statuses can find their listeners.
 */
package calbedor.media.adapter;

import android.os.Build;
import android.util.Log;

import app.log.Session;
import app.log.SessionRegistry;

import h5.DiscoveryClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rpc.ProtocolException;

import a5.Platform;
import a5.ProcessorService;

import app.device.Capabilities;
import app.device.Device;
import app.device.DeviceCallback;
import app.device.DiscoveryRpcClient;
import app.device.ExtendedInfo;
import app.device.Request;
import app.device.Route;
import app.device.ServiceRegistry;

public final class CalbeDorManager {
    /**
     * Read by ConnectedRunnable to build the DiscoveryListener, and by MediaDeviceAdapter.execute
     * for each DeviceRequest.
     */
    public static String serviceType;
    /**
     * Sent by SetUrlCommand as the PackageName entry, with an "Android-" prefix.
     */
    public static String packageName;
    /**
     * Assigned by ConnectedRunnable. While it is null, getHandler and initRegistrarListener log an
     * error and skip their work.
     */
    public static Platform platform;
    public static DiscoveryClient.DiscoveryCallback discoveryCallback;
    public static Request connection;
    /**
     * Keyed by device uuid. An entry is added only after a remote addStatusCallback succeeds. It
     * is removed when the last listener goes or when the registry reports the service removed.
     */
    public static HashMap<String, MediaDeviceAdapter> devicesById = new HashMap<>();
    public static Object registrarLock = new Object();
    public static Object handlerLock = new Object();
    /**
     * Written under handlerLock by ConnectedRunnable, on success and on failure alike. Once true,
     * it is never set back to false.
     */
    public static volatile boolean platformReady = false;

    public static final ConnectionCallback connectionCallback = new ConnectionCallback();

    /**
     * Filters the findDevices result for req and keeps the original order of the devices.
     */
    @SuppressWarnings ( "unchecked" )
    public static List<Device> getNonCloudDevices(ServiceRegistry client, Request req) {
        List<Device> devices = client.findDevices(req);
        List<Device> nonCloudDevices = new ArrayList();
        for (Device device : devices) {
            Map<String, Route> routes = device.routes;
            // Devices without routes or reachable only through the cloud are left out.
            boolean excluded = true;
            if (routes != null) {
                Log.d("WPControllerAdapter", "device=" + device.uuid + " routes=" + routes.keySet().toString());
                if (routes.size() > 0) {
                    // Example: routes {cloud} is excluded; {cloud, wifi} is kept because its size
                    // is 2; {wifi} is kept.
                    excluded = routes.containsKey("cloud") && routes.size() == 1;
                }
            }
            if (!excluded) {
                nonCloudDevices.add(device);
            }
        }
        return nonCloudDevices;
    }

    /**
     * Blocks until platformReady is set. Returns null when no platform was assigned; otherwise it
     * writes into the callback's device on every call.
     */
    public static DeviceCallback getHandler() {
        // The flag is checked in a loop under the lock, so a wakeup before the flag is set simply
        // waits again. An interrupt is logged and the wait resumes.
        while (true) {
            synchronized (handlerLock) {
                if (platformReady) {
                    break;
                }
                try {
                    Log.d("WPControllerAdapter", "getHandler - wait for CalbeDorAvailable");
                    handlerLock.wait();
                } catch (InterruptedException e) {
                    Log.e("WPControllerAdapter", "InterruptedException msg=" + e );
                }
            }

        }
        DeviceCallback callbackHandler=null;
        if (platform != null) {
            ProcessorService dispatcher = (ProcessorService) platform.getService(StatusDispatcher.class);
            callbackHandler = dispatcher.getCallback();
            Device device = callbackHandler.device;
            // exInfo, its capabilities and the attributes map are each created on first use, so
            // the writes below cannot hit null.
            if (device.exInfo == null) {
                device.exInfo = new ExtendedInfo();
            }
            ExtendedInfo exInfo = device.exInfo;
            exInfo.manufacturer = Build.MANUFACTURER;
            exInfo.model = Build.MODEL;
            exInfo.capabilities = callbackHandler.device.exInfo.capabilities;
            if (exInfo.capabilities == null) {
                exInfo.capabilities = new Capabilities();
            }
            Capabilities capabilities = exInfo.capabilities;
            if (capabilities.attributes == null) {
                capabilities.attributes = new HashMap<>();
            }
            Map<String, String> vals = capabilities.attributes;
            // Each call rewrites manufacturer, model and this key, so repeated calls leave the
            // same values in place.
            vals.put("FlingSDKVersion", "1.4.0");
        } else {
            Log.e("WPControllerAdapter", "getHandler - mCallbackHandler was null");
        }
        return callbackHandler;
    }

    public static void initRegistrarListener() {
        Session<ServiceRegistry, DiscoveryRpcClient> session = null;
        try {
            session = SessionRegistry.openSession();
            ServiceRegistry registrarClient = session.connect();
            // Without a platform there is no DiscoveryListener callback to register, so the scan
            // is skipped; the finally block still closes the session.
            if (platform != null) {
                synchronized (registrarLock) {
                    ProcessorService ll =
                            (ProcessorService) platform.getService(DiscoveryListener.class);
                    registrarClient.addDataExporter(ll.getCallback());
                    Log.i("WPControllerAdapter", "initRegistrarListener - searchAll");
                    List<String> serviceNames = registrarClient.listNames();
                    if (serviceNames != null) {
                        // "tcomm" is dropped before the list goes to putService, in line with
                        // DiscoveryListener, which also ignores "tcomm" events.
                        serviceNames.remove("tcomm");
                    } else {
                        serviceNames = new ArrayList<>();
                    }
                    registrarClient.putService(null, serviceNames, false);
                    List<Device> devices = getNonCloudDevices(registrarClient, connection);
                    // Each device gets a fresh adapter, not the one in devicesById. An exception
                    // from one device is logged and the loop moves on to the next.
                    for (Device device : devices) {
                        try {
                            MediaDeviceAdapter playerDevice = new MediaDeviceAdapter(device);
                            discoveryCallback.playerDiscovered(playerDevice);
                        } catch (Exception e) {
                            Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
                        }
                    }
                    Log.i("WPControllerAdapter", "Number of initial devices supporting:" + devices.size());
                }
            } else {
                Log.e("WPControllerAdapter", "initRegistrar - CallbackHandler was null" );
            }
        } catch (ProtocolException e) {
            Log.e("WPControllerAdapter", "TException connecting to registrar", e);
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }
}
