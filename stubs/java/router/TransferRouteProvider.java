// Replacement for androidx.mediarouter's MediaRoute2Provider (system transfer routes): reports to the router's callback.
package router;

import android.content.Context;

public final class TransferRouteProvider extends RouteProvider {
    public final Router.GlobalRouter.ProviderCallback callback;

    public TransferRouteProvider(Context context, Router.GlobalRouter.ProviderCallback callback) {
        super(context);
        this.callback = callback;
    }
}
