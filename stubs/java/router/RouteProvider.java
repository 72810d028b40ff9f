// Replacement for androidx.mediarouter's MediaRouteProvider: a discovery request applied later on its handler (message 2).
package router;

import android.os.Handler;
import android.os.Looper;

public class RouteProvider {
    public final android.content.Context context;
    public Object discoveryRequest;
    public boolean discoveryPending;
    public final Handler handler;

    public RouteProvider(android.content.Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 2) {
                discoveryPending = false;
                onDiscoveryRequestChanged(discoveryRequest);
                return true;
            }
            return false;
        });
    }

    public void onDiscoveryRequestChanged(Object request) {
    }
}
