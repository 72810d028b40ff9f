// Replacement for the WhisperLink callback service tracker (callbacks registered per callback interface): only the members the app calls.
package registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.device.DeviceCallback;

/**
 * Keeps, for each callback interface given at construction, the callbacks registered under it,
 * keyed by their callback service id. Not thread safe: the owner (CallbackConnectionCache) guards
 * it with its read/write lock.
 */
public final class ServiceRegistry {
    private final List<Class<?>> interfaces;
    private final Map<Class<?>, LinkedHashMap<String, DeviceCallback>> callbacks = new LinkedHashMap<>();

    public ServiceRegistry(Class<?>[] interfaces) {
        if (interfaces == null || interfaces.length == 0) {
            throw new IllegalArgumentException("At least one callback interface is needed");
        }
        this.interfaces = Collections.unmodifiableList(new ArrayList<Class<?>>(Arrays.asList(interfaces)));
        for (Class<?> iface : interfaces) {
            callbacks.put(iface, new LinkedHashMap<String, DeviceCallback>());
        }
    }

    /** Registers the callback under the interface; a callback with the same service id is replaced. */
    public void register(Class<?> iface, DeviceCallback callback) {
        LinkedHashMap<String, DeviceCallback> map = callbacks.get(iface);
        if (map == null) {
            throw new IllegalArgumentException("Unknown callback interface: " + iface + ", known: " + interfaces);
        }
        if (callback == null || callback.callbackService == null || callback.callbackService.sid == null) {
            throw new IllegalArgumentException("Callback has no callback service id");
        }
        map.put(callback.callbackService.sid, callback);
    }

    /** Removes the callback with this service id from every interface; true if one was registered. */
    public boolean unregister(String serviceId) {
        boolean removed = false;
        for (LinkedHashMap<String, DeviceCallback> map : callbacks.values()) {
            removed |= map.remove(serviceId) != null;
        }
        return removed;
    }

    /**
     * A copy of the callbacks registered under the first interface given at construction (the
     * interface the owner notifies, e.g. the registrar callback), in registration order.
     */
    public Set<DeviceCallback> services() {
        return new LinkedHashSet<DeviceCallback>(callbacks.get(interfaces.get(0)).values());
    }
}
