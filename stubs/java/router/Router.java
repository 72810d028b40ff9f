// Replacement for androidx.mediarouter's MediaRouter as read here: the process-wide router with its params and providers.
package router;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class Router {
    private static GlobalRouter global;

    private Router() {}

    /** Router calls must come from the main thread. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The media router service must only be accessed on the application's main thread.");
        }
    }

    public static synchronized GlobalRouter global() {
        if (global == null) throw new IllegalStateException("MediaRouter not initialized");
        return global;
    }

    public static synchronized GlobalRouter init(Context context) {
        if (global == null) global = new GlobalRouter(context);
        return global;
    }

    /** Dispatches router callbacks by message code. */
    public static final class CallbackDispatcher {
        public final List<BiConsumer<Integer, Object>> callbacks = new ArrayList<>();

        public void dispatch(int what, Object obj) {
            for (BiConsumer<Integer, Object> c : callbacks) c.accept(what, obj);
        }
    }

    public static final class GlobalRouter {
        /** Told by providers when their routes change. */
        public final class ProviderCallback {
            public void onDescriptorChanged(RouteProvider provider) {
                updateDiscovery();
            }
        }

        public final Context context;
        public RouterParams params;
        public TransferRouteProvider transferProvider;
        public final ProviderWatcher watcher = new ProviderWatcher();
        public Object discoveryRequest;
        public final CallbackDispatcher callbackDispatcher = new CallbackDispatcher();
        public Object transferListener;
        public final List<RouteProvider> providers = new ArrayList<>();

        GlobalRouter(Context context) {
            this.context = context;
        }

        /** System transfer routes are used on API 30+ when the params ask for session transfer. */
        public boolean usesTransferProvider() {
            return android.os.Build.VERSION.SDK_INT >= 30 && params != null && params.sessionTransferEnabled;
        }

        public void addProvider(RouteProvider provider, boolean treatAsSystem) {
            // treatAsSystem is ignored and the provider is only listed; MediaRouter also sets its
            // callback and current discovery request.
            if (!providers.contains(provider)) providers.add(provider);
        }

        public void removeProvider(RouteProvider provider) {
            providers.remove(provider);
        }

        public void updateDiscovery() {
            for (RouteProvider p : providers) {
                // Written straight into the field without posting message 2, so
                // onDiscoveryRequestChanged is not called from here;
                // MediaRouteProvider.setDiscoveryRequest posts it.
                p.discoveryRequest = discoveryRequest;
            }
        }
    }
}
