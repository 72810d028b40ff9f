// Replacement for play-services-cast's MediaRouter helper: the router, its options and the transfer handler.
package app.proto;

import app.cast.CastLogger;
import router.Router;

public class MediaRouterController {
    public static final CastLogger LOG = new CastLogger("MediaRouterProxy", null);

    /** The routing options of the cast context. */
    public static final class Options {
        public final boolean transferToLocalEnabled;
        public final boolean inAppOutputSwitcherEnabled;

        public Options(boolean transferToLocalEnabled, boolean inAppOutputSwitcherEnabled) {
            this.transferToLocalEnabled = transferToLocalEnabled;
            this.inAppOutputSwitcherEnabled = inAppOutputSwitcherEnabled;
        }
    }

    public Router router;
    public Options options;
    public boolean mediaTransferEnabled;
    public TransferHandler transferHandler;
}
