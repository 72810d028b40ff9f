/*
 * Advertises the local device over multicast DNS and listens for peers' advertisements of one
 * fixed service type. MdnsServiceManager only creates and holds a ServiceRegistration, which does
 * the work through its engine, holder, registry and lock fields; its constructor leaves those
 * fields unset, so they must be assigned before any of its methods run. registerService rebuilds
 * the single advertisement from the local device and its service list, and advances a wrapping
 * sequence whenever the device or its service snapshot has changed. addListener and removeListener
 * keep at most one listener attached, tracked by serviceType, while clearCache and reset take the
 * holder lock before the handler lock.
 */
package app.discovery2;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import common.IdGenerator;
import app.device.Device;
import app.device.Route;
import app.device.ServiceInfo;
import app.device.ServiceRegistry;
import app.discovery.DeviceRegistry;
import app.discovery.Discoverer;
import app.discovery.Explorer;
import handle.FeatureHandle;
import identity.IdentityFeature;
import multicast.MdnsEngine;
import app.mdns.MdnsServiceInfo;
import platform.PlatformManager;
import service.IdentityService;
import text.StringUtils;
import app.log.EncryptionUtil;
import app.log.SessionRegistry;
import app.log.WhisperLog;

public final class MdnsServiceManager {
    public ServiceRegistration registration;
    public boolean enabled;

    public MdnsServiceManager(Context context, Explorer explorer) {
        this.registration = new ServiceRegistration(this, context, explorer);
        this.enabled = false;
    }

    public static final class ServiceRegistration {
        public MdnsEngine jmdns;
        /**
         * Device and snapshot from the last successful registration; registerService compares
         * against them to decide whether to advance the sequence, and leaves them unchanged when
         * registration fails.
         */
        public Device lastDevice;
        public String lastSnapshot;
        /**
         * Service type the listener is attached for, or null when none is; volatile so a value
         * written by addListener on one thread is seen by removeListener on another.
         */
        public volatile String serviceType;
        public DeviceRegistry deviceRegistry;
        public ServiceRegistry serviceRegistry;
        public final Explorer explorer;
        public WifiManager.MulticastLock multicastLock;
        public final Context context;
        /**
         * Last part of the advertised service name; registerService wraps it back to 0 when it
         * reaches 1000000.
         */
        public int sequence;
        public JmdnsHolder jmdnsHolder;
        public Discoverer discoverer;
        public final MdnsServiceManager owner;

        public ServiceRegistration(MdnsServiceManager parent, Context context, Explorer explorer) {
            super();
            int initial;
            // The starting value comes from the shared IdGenerator random source, read under the
            // IdGenerator class lock that registerService also takes when advancing the sequence.
            synchronized (IdGenerator.class) {
                initial = IdGenerator.random.nextInt(999999);
            }
            this.sequence = initial;
            this.context = context;
            this.explorer = explorer;
            this.owner = parent;
        }

        public final void clearCache() {
            JmdnsHolder jmdnsHolder = this.jmdnsHolder;
            // Takes the holder lock before the handler lock, the same order reset uses; only the
            // handler's by-UUID device map is cleared, leaving its record store and the holder
            // cache as they are.
            synchronized (jmdnsHolder) {
                MdnsServiceHandler handler = jmdnsHolder.handler;
                synchronized (handler) {
                    WhisperLog.logInfo((String)"JmdnsServiceManager", (String)"clearCacheForDiscoveryManager2()", null);
                    handler.devicesByUuid.clear();
                }
            }
        }

        public final void reset() {
            JmdnsHolder jmdnsHolder = this.jmdnsHolder;
            synchronized (jmdnsHolder) {
                MdnsServiceHandler handler = jmdnsHolder.handler;
                synchronized (handler) {
                    // The record store has its own lock, taken innermost, so the nesting here is
                    // holder, then handler, then store.
                    RecordStore recordStore = handler.recordStore;
                    synchronized (recordStore) {
                        ((Map)recordStore.records).clear();
                    }
                }
                // The holder cache is guarded by a separate lock object, still taken inside the
                // holder lock.
                synchronized (jmdnsHolder.lock) {
                    jmdnsHolder.cache.clear();
                }
            }
            // The engine cache is purged after every local lock is released, so the engine call
            // runs without holding any of them.
            this.jmdns.purgeCache();
        }

        public final void registerService(ServiceInfo service) {
            WhisperLog.logInfo((String)"JmdnsManager", (String)("Creating or resetting service for Description: " + service), null);
            // Only the session's default service is advertised: a null service, or one whose sid
            // differs from the default sid, is logged and skipped without touching the engine.
            boolean supported = false;
            if (service != null) {
                String deviceXmlId = service.sid;
                if (SessionRegistry.getDefaultServiceInfo().sid.equals(deviceXmlId)) {
                    supported = true;
                }
            }
            if (!supported) {
                WhisperLog.logWarning((String)"JmdnsManager", (String)("Description not supported. Unable to create or reset service for Description: " + service), null);
                return;
            }
            try {
                // Previous advertisements are withdrawn first so the new one replaces them; if
                // that fails the method returns at once, skipping the sequence update and the
                // registry update at the end.
                this.jmdns.unregisterAllServices();
            } catch (Exception ex) {
                WhisperLog.logError((String)"JmdnsManager", (String)"Failed unregistering service", (Throwable)ex);
                return;
            }
            DeviceRegistry localDevices = this.deviceRegistry;
            String snapshot;
            // The snapshot summarises the local service list and is computed while holding the
            // registry lock.
            synchronized (localDevices) {
                List<ServiceInfo> deviceServices = localDevices.getLocalServices();
                snapshot = DeviceRegistry.computeSnapshot(deviceServices);
            }
            Device localDevice = SessionRegistry.getLocalDevice();
            // A change in either the device, by deep comparison, or the snapshot string counts; an
            // identical repeat registration keeps the same sequence and so the same name.
            boolean snapshotChanged = localDevice.deepEquals(this.lastDevice) == false || StringUtils.areEqual(this.lastSnapshot, snapshot) == false;
            WhisperLog.logDebug((String)"JmdnsManager", (String)String.format((String)"Last updated snapshot: %s Current snapshot: %s Changed: %s", (Object[])new Object[]{this.lastSnapshot, snapshot, snapshotChanged}), null);
            if (snapshotChanged) {
                // The sequence wraps around below 1000000.
                int current = this.sequence;
                int next;
                synchronized (IdGenerator.class) {
                    // For example 41 advances to 42, while 999999 gives 1000000 and is replaced by
                    // 0.
                    next = current + 1;
                    if (next >= 1000000) {
                        next = 0;
                    }
                }
                // The sequence advances before registration is attempted, so a failed registration
                // still uses up a number.
                this.sequence = next;
            }
            String name = null;
            if (localDevice.routes.containsKey("inet")) {
                int port = localDevice.routes.get("inet").unsecurePort;
                String deviceXmlId = service.sid;
                String deviceId = localDevice.uuid;
                int seq = this.sequence;
                // A name is built only when sid, snapshot and uuid are non-empty and the sequence
                // lies in 0..999999; otherwise name stays null and only a debug line is logged.
                if (StringUtils.isEmpty(deviceXmlId) || StringUtils.isEmpty(snapshot) || StringUtils.isEmpty(deviceId) || seq >= 1000000 || seq < 0) {
                    WhisperLog.logDebug((String)"AndroidMdnsRecord", (String)("Fail to compile avahi service name using:" + deviceXmlId + "," + deviceId + "," + snapshot + "," + seq), null);
                } else {
                    // Example: sid s1, uuid u1, snapshot abc and sequence 42 give s1:u1:abc:42.
                    name = deviceXmlId + ":" + deviceId + ":" + snapshot + ":" + seq;
                }
                Route inet = localDevice.routes.get("inet");
                // The helper's returned HashMap becomes the property map that the following puts
                // fill with short keys for device and service fields.
                HashMap<String, String> properties = com.connectsdk.service.airplay.auth.crypt.a_2.e((String)"tr", (String)"tcp");
                properties.put("dpv", String.valueOf(1));
                properties.put("n", localDevice.friendlyName);
                properties.put("u", localDevice.uuid);
                properties.put("t", String.valueOf(localDevice.deviceType));
                properties.put("at", localDevice.accountHint);
                properties.put("c", localDevice.cdsId);
                properties.put("fy", localDevice.familyHint);
                properties.put("pv", Integer.toString(localDevice.extProtocolVersion));
                String friendlyName = SessionRegistry.getAdvertisedData(localDevice);
                if (friendlyName != null) {
                    properties.put("ad", friendlyName);
                }
                properties.put("mv", String.valueOf(service.minSupportedVersion));
                properties.put("a", String.valueOf(service.accessLevel));
                properties.put("v", String.valueOf(service.version));
                properties.put("s", String.valueOf(service.security));
                properties.put("f", String.valueOf(service.flags));
                properties.put("sn", service.friendlyName);
                // The secure port is added only when the route object itself is non-null; the
                // unsecure port read above becomes the service port.
                if (inet != null) {
                    properties.put("sp", String.valueOf(inet.securePort));
                    WhisperLog.logInfo((String)"AndroidMdnsUtil", (String)("Secure port compiled from device :" + inet.securePort), null);
                }
                // Entries with empty values are dropped before encoding; for example an empty
                // account hint removes the at key entirely instead of advertising an empty value.
                Iterator<Map.Entry<String, String>> iterator = properties.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (!StringUtils.isEmpty(iterator.next().getValue())) continue;
                    iterator.remove();
                }
                String otherParty = null;
                PlatformManager platformManager = PlatformManager.getInstance();
                if (platformManager.hasComponent(IdentityFeature.class)) {
                    Objects.requireNonNull((Object)(IdentityService.Impl)((FeatureHandle)((IdentityFeature)platformManager.getComponent(IdentityFeature.class)).getHandle()).implementation);
                    if (StringUtils.isEmpty(null) == false) {
                        String uniqueString = EncryptionUtil.hmacSha256OrRandom(null);
                        // Keeps at most the first 12 characters: a 64-character string is cut to
                        // 12, a shorter one is kept whole.
                        otherParty = uniqueString.substring(0, Math.min((int)uniqueString.length(), (int)12));
                    }
                }
                // The qualified name combines the fixed service type, the built name and
                // otherParty, and the port is the unsecure inet port.
                MdnsServiceInfo serviceInfo = new MdnsServiceInfo(MdnsServiceInfo.qualifiedNameMap((String)"_amzn-wplay._tcp.local.", (String)name, (String)otherParty), port, 0, 0, false, MdnsServiceInfo.encodeProperties(properties));
                try {
                    this.jmdns.registerService(serviceInfo);
                    // The device and snapshot are recorded only after the engine accepts the
                    // service, so the next call compares against the last success.
                    this.lastSnapshot = snapshot;
                    this.lastDevice = localDevice;
                    WhisperLog.logDebug((String)"JmdnsManager", (String)("Successfully registered. Service Name: " + serviceInfo.getName()), null);
                } catch (IOException ex) {
                    WhisperLog.logError((String)"JmdnsManager", (String)"Failed to register service", (Throwable)ex);
                }
            } else {
                WhisperLog.logWarning((String)"JmdnsManager", (String)"skipping registerService as local device does not contain inet route", null);
            }
            // Runs whether or not the inet route exists, publishing the local device's current
            // service list to the registry under its uuid; the list is read again here rather than
            // reusing the one the snapshot came from.
            DeviceRegistry localDevices2 = this.deviceRegistry;
            Objects.requireNonNull(localDevices2);
            Device localDevice2 = SessionRegistry.getLocalDevice();
            List<ServiceInfo> deviceServices2 = localDevices2.getLocalServices();
            DeviceRegistry.updateServices(localDevice2.uuid, deviceServices2);
        }

        public final void addListener() {
            try {
                this.removeListener();
                // Any earlier listener is detached first; serviceType is assigned only after the
                // engine accepts the new listener.
                this.jmdns.addServiceListener("_amzn-wplay._tcp.local.", this.jmdnsHolder);
                this.serviceType = "_amzn-wplay._tcp.local.";
            } catch (Exception ex) {
                WhisperLog.logError((String)"JmdnsManager", (String)"failed adding service listener", (Throwable)ex);
            }
        }

        /**
         * search and stopSearch simply add and remove the listener.
         */
        public final void search() { addListener(); }

        public final void stopSearch() { removeListener(); }

        public final void removeListener() {
            try {
                // With no listener recorded this does nothing; serviceType is cleared only after
                // the engine removal returns, so a failed removal keeps it for a later attempt.
                if (this.serviceType != null) {
                    this.jmdns.removeServiceListener(this.serviceType, this.jmdnsHolder);
                    this.serviceType = null;
                }
            } catch (Exception ex) {
                WhisperLog.logError((String)"JmdnsManager", (String)"failed removing service listener", (Throwable)ex);
            }
        }

        public final void releaseMulticastLock() {
            // Releases only a lock that is still held and then drops the reference, so later calls
            // do nothing.
            if (this.multicastLock != null && this.multicastLock.isHeld()) {
                this.multicastLock.release();
                this.multicastLock = null;
                WhisperLog.logDebug((String)"JmdnsManager", (String)"Multicast Lock released", null);
            }
        }
    }
}
